package fi.synemex.solmioqs.utils;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text whose soft keyboard backspace always removes the last character of the text.
 */
public class SoftEditText extends AppCompatEditText {
    public SoftEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Every input connection the keyboard gets is wrapped, so its deletes pass through the
        // overrides below.
        return new DeleteKeyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    private class DeleteKeyInputConnection extends InputConnectionWrapper {
        public DeleteKeyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A single-character backward delete is sent on as DEL key down and up events
            if (beforeLength == 1 && afterLength == 0) {
                // The events go through this class's sendKeyEvent, so the override below handles
                // them. The up event goes only if the down event was accepted.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Takes the DEL down from the keyboard; the matching up event still passes on.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                // Handle the delete key here instead of passing it on
                Editable editable = getText();
                // Deletes at the end of the text whatever the cursor position; empty or null text
                // is left alone.
                if (editable != null && !editable.toString().isEmpty()) {
                    // Delete the last character
                    editable.delete(length() - 1, length());
                }
                // Returns false even after deleting, and this key never reaches the wrapped
                // connection.
                return false;
            }
            return super.sendKeyEvent(event);
        }
    }
}
