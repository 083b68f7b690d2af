/*
 * Handles button clicks on the log screen, with a mode chosen at construction: 0 takes the
 * logarithm of the entered text in the checked base, 1 empties the result views, and any other
 * value shares the stored result. Every branch reads and writes fields and views of the passed
 * activity. The calculation branch fills resultText, inputText and labelText, which the share
 * branch later joins into its message, so the calculation must run first for the share to carry a
 * real result.
 */
package app.obratro.listeners

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.Html
import android.view.View
import android.widget.Toast
import com.telrevo.logantilogcalculator.LogActivity
import kotlin.math.ln
import kotlin.math.log10
import kotlin.math.log2

class LogClickListener(val activity: LogActivity, val mode : Int) :
    View.OnClickListener {
    override fun onClick(v : View) {
        when (mode) {
            // Calculate the log of the entered value
            0 -> with(activity) {
                inputText = valueXInput.text.toString()
                // An empty field gets an inline "Required" error and focus, and nothing else
                // changes.
                if (inputText.isEmpty()) {
                    valueXInput.error = "Required"
                    valueXInput.requestFocus()
                }
                else {
                    resultText = ""
                    // Text that does not parse as a double gives null here and a short toast
                    // below, leaving the previous result on screen.
                    resultValue = valueXInput.text.toString().toDoubleOrNull()

                    if (resultValue == null) {
                        val myToast = Toast.makeText(applicationContext, "Please Enter a Number!!!",
                            Toast.LENGTH_SHORT)
                        myToast.show()
                    }
                    else {
                        // Radio buttons are tested in the order e, 10, 2; with none checked the
                        // result is 0.0 and resultText stays empty.
                        val resultLog = when {
                            baseERadio.isChecked -> {
                                resultText += "e"
                                // ln of 0 is -Infinity and of a negative number NaN; both pass
                                // through and are shown as text, not rejected.
                                val log = ln(resultValue!!)
                                // toInt drops the fraction only in this label, so 8.9 appears as 8
                                // while the logarithm uses 8.9.
                                resultLogView.text = Html.fromHtml("Log<sub><small>e</small></sub> (${resultValue!!.toInt()})")
                                log
                            }
                            base10Radio.isChecked -> {
                                resultText += "10"
                                val log = log10(resultValue!!)
                                resultLogView.text = Html.fromHtml("Log<sub><small>10</small></sub> (${resultValue!!.toInt()})")
                                log
                            }
                            base2Radio.isChecked -> {
                                resultText += "2"

                                // For input 8 this gives 3.0, shown below as "= 3.000000".
                                val log = log2(resultValue!!)
                                resultLogView.text = Html.fromHtml("Log<sub><small>2</small></sub> (${resultValue!!.toInt()})")
                                log
                            }
                            else -> 0.0
                        }
                        // Six decimals in the default locale; NaN and -Infinity format as "NaN"
                        // and "-Infinity".
                        labelText = String.format("%.6f", resultLog)
                        resultView.text = "= $labelText"
                    }
                }
            }
            // Clear the results
            1 -> with(activity) {
                // Clearing leaves resultText, inputText and labelText untouched, so sharing
                // afterwards still sends the last calculation.
                resultView.text = ""
                resultLogView.text = ""
            }
            // Share the result
            else -> with(activity) {
                val myToast : Toast
                val connectivityManager =
                    getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                // Without a capabilities object or internet capability, the offline toast is shown
                // and no intent is sent.
                if ( (networkCapabilities != null ) && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ) {
                    val shareApp = "https://play.google.com/store/apps/details?id=$packageName"
                    val intent : Intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    // For base 2 and input 8 the message reads "Log 2(8) : 3.000000", followed by
                    // a store link built from packageName.
                    intent.putExtra(Intent.EXTRA_TEXT,
                        "\nLog $resultText($inputText) : $labelText" +
                                "\n\n\nCheck out this amazing app!!!\n*Log and Antilog Calculator* $shareApp")

                    startActivity(Intent.createChooser(intent,"Share Result Using..."))
                    myToast = Toast.makeText(this, "Generating Result...", Toast.LENGTH_LONG)
                }
                else {
                    myToast = Toast.makeText(this, "Internet Connection is not Found", Toast.LENGTH_LONG)
                }
                myToast.show()
            }
        }
    }
}
