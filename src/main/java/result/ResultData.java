/*
 * An immutable holder pairing a result code with its data intent; the intent may be null when the
 * activity returned no data.
 */
package result;

import android.content.Intent;

/**
 * The result code and data intent that a started activity returned.
 */
public final class ResultData {
    public final int resultCode;
    public final Intent data;

    public ResultData(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
