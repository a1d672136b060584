/*
 * Text watcher that caps the complaint content box at 150 characters. Each change stores the new
 * text on the activity, and after an over-long edit the character before the cursor is removed and
 * a toast is shown.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.jalnovia.skycover.activity.ComplaintsActivity;

public class ComplaintsTextLimitWatcher implements TextWatcher {
    final ComplaintsActivity activity;
    private int selectionEnd;
    private int selectionStart;

    public ComplaintsTextLimitWatcher(ComplaintsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ComplaintsActivity.setInputText(this.activity, s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.selectionStart = this.activity.contentEditText.getSelectionStart();
        this.selectionEnd = this.activity.contentEditText.getSelectionEnd();
        // This checks the text that onTextChanged stored, which runs before afterTextChanged for
        // the same edit.
        if (ComplaintsActivity.getInputText(this.activity).length() > 150) {
            // Deletes from one before the selection start up to the selection end. Example: typing
            // a 151st character at the end leaves the cursor at 151, so the range 150..151 is
            // removed.
            editable.delete(this.selectionStart - 1, this.selectionEnd);
            // The cursor position is saved first because setText resets the selection.
            int tempSelection = this.selectionStart;
            this.activity.contentEditText.setText(editable);
            this.activity.contentEditText.setSelection(tempSelection);
            Toast.makeText(this.activity, "最多输入150个字符", Toast.LENGTH_SHORT).show();
            return;
        }
        this.activity.contentEditText.removeTextChangedListener(ComplaintsActivity.getTextWatcher(this.activity));
    }
}
