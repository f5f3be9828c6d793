package us.veltador.drpadapp.DynamoDB;

import android.os.Bundle;

/**
 * Receives the outcome of an AsyncWebServiceCall on the UI thread. The result is the response
 * body (a String) as the call hands it over; it is declared as Object so that implementors may
 * take other result types too.
 */
public interface DelieverResponse {

    void onDelieverResponse(int requestCode, int responseCode, Object result, String tag, Bundle args);
}
