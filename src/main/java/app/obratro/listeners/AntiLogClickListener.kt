/*
 * Handles button clicks on the antilog screen, with a mode fixed when the listener is built: 0
 * computes an antilog from the entered text, 1 empties the result views, and any other value
 * shares the last result. Every branch works on fields and views owned by the passed activity. The
 * calculation branch stores resultText, inputText and labelText, and the share branch later builds
 * its message from them, so sharing before any calculation sends whatever those fields already
 * hold.
 */
package app.obratro.listeners

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.Html
import android.view.View
import android.widget.Toast
import com.telrevo.logantilogcalculator.AntiLogActivity
import kotlin.math.exp

class AntiLogClickListener(val activity: AntiLogActivity, val mode : Int) :
    View.OnClickListener {
    override fun onClick(v : View) {
       when (mode) {
           // Calculate the antilog of the entered value
           0 -> with(activity) {
               inputText = valueYInput.text.toString()
               // An empty field puts an inline error on the input and returns focus to it; no
               // toast is shown and the result views keep their contents.
               if (inputText.isEmpty()) {
                   valueYInput.error = "Required"
                   valueYInput.requestFocus()
               }
               else {
                   resultText = ""
                   resultValue = valueYInput.text.toString().toDoubleOrNull()

                   if (resultValue == null) {
                       val myToast = Toast.makeText(applicationContext, "Please Enter a Number!!!",
                           Toast.LENGTH_SHORT)
                       myToast.show()
                   }
                   else {
                       // The first checked radio button picks the base; if none is checked the
                       // result is 0.0, resultText stays empty and resultLogView keeps its old
                       // text.
                       val resultAntilog = when {
                           baseERadio.isChecked -> {
                               resultText += "e"
                               val antilog = exp(resultValue!!)
                               // The label shows the input cut by toInt, so an input of 2.7
                               // appears as 2 while the antilog itself uses 2.7.
                               resultLogView.text = Html.fromHtml("Antilog<sub><small>e</small></sub> (${resultValue!!.toInt()})")
                               antilog
                           }
                           base10Radio.isChecked -> {
                               resultText += "10"
                               // For input 2 this gives 100.0; an input such as 400 overflows to
                               // Infinity.
                               val antilog = StrictMath.pow(10.0, resultValue!!)
                               resultLogView.text = Html.fromHtml("Antilog<sub><small>10</small></sub> (${resultValue!!.toInt()})")
                               antilog
                           }
                           base2Radio.isChecked -> {
                               resultText += "2"
                               val antilog = StrictMath.pow(2.0, resultValue!!)
                               resultLogView.text = Html.fromHtml( "Antilog<sub><small>2</small></sub> (${resultValue!!.toInt()})")
                               antilog
                           }
                           else -> 0.0
                       }
                       // Six decimals in the default locale, so 100.0 becomes "100.000000" and
                       // Infinity prints as "Infinity".
                       labelText = String.format("%.6f", resultAntilog)
                       resultView.text = "= $labelText"
                   }
               }
           }
           // Clear the results
           1 -> with(activity) {
               // Only the views are emptied; resultText, inputText and labelText keep their
               // values, so a later share still sends the last calculation.
               resultView.text = ""
               resultLogView.text = ""
           }
           // Share the result
           else -> with(activity) {
               var myToast : Toast
               val connectivityManager =
                   getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
               val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
               // Sharing goes ahead only when the active network reports internet capability; a
               // null capabilities result, as when there is no active network, counts as offline.
               if ( (networkCapabilities != null ) && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ) {
                   val shareApp = "https://play.google.com/store/apps/details?id=$packageName"
                   val intent : Intent = Intent(Intent.ACTION_SEND)
                   intent.type = "text/plain"
                   // For base 10 and input 2 the text reads "Antilog 10(2) : 100.000000", followed
                   // by a store link built from packageName.
                   intent.putExtra(Intent.EXTRA_TEXT,
                       "\nAntilog $resultText($inputText) : $labelText" +
                               "\n\n\nCheck out this amazing app!!!\n*Log and Antilog Calculator* $shareApp")

                   startActivity(Intent.createChooser(intent,"Share Result Using..."))
                   myToast = Toast.makeText(this, "Generating Result...",Toast.LENGTH_LONG)
               }
               else {
                   myToast = Toast.makeText(this, "Internet Connection is not Found",Toast.LENGTH_LONG)
               }
               myToast.show()
           }
       }
    }
}
