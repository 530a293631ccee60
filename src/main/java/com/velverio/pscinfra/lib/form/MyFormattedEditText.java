/*
 * Regroups the text of an editable field into fixed-length blocks joined by a separator as the
 * user types, and turns the grouped text back into the plain value. setGroupFormat stores the
 * block length and separator, reads the uppercase flag from the current input type, and attaches a
 * TextWatcher that rebuilds the whole Editable after every change. getRealValue reads the same two
 * fields and removes separators by position. Grouping only takes effect once setGroupFormat has
 * run; until then getRealValue returns the text unchanged.
 */
package com.velverio.pscinfra.lib.form;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MyFormattedEditText extends AppCompatEditText {
    /**
     * A value of 0 turns grouping off in both the watcher and getRealValue.
     */
    private int groupLength = 0;
    private String groupSeparator;

    /**
     * Only setGroupFormat sets this, and it never sets it back to false.
     */
    private boolean shouldCapitalize = false;

    public MyFormattedEditText(Context context) {
        super(context);
    }

    public MyFormattedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFormattedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cap-characters flag is read at call time, so the input type must be set before this
     * call. Each call adds one more watcher, while the fields are simply overwritten.
     */
    public void setGroupFormat(int length, String separator) {
        if ((getInputType() & InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS) == InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS) {
            this.shouldCapitalize = true;
        }
        this.groupLength = length;
        this.groupSeparator = separator;

        this.addTextChangedListener(new TextWatcher() {
            // Holds the formatted text from the previous pass, so the next pass can tell whether
            // the text grew or shrank.
            private String lastValue = null;
            private boolean isEditing;

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                // s.replace further down fires afterTextChanged again; this flag makes that nested
                // call return at once instead of recursing.
                if (isEditing) return;
                isEditing = true;

                // The cursor is read before the rewrite, because the rewrite moves it.
                int curPosition = getSelectionStart();

                if (MyFormattedEditText.this.groupLength > 0 && MyFormattedEditText.this.groupSeparator != null && s != null && !TextUtils.isEmpty(s.toString())) {

                    // Every separator is stripped and the text is regrouped from scratch, so
                    // inserts and deletes in the middle reflow all later blocks.
                    String source = s.toString().replace(MyFormattedEditText.this.groupSeparator, "");

                    if (MyFormattedEditText.this.shouldCapitalize) {
                        source = source.toUpperCase();
                    }

                    int groupSeparatorLength = MyFormattedEditText.this.groupSeparator.length();
                    StringBuilder result = new StringBuilder();
                    // The loop runs only while more than one block remains, so no separator trails
                    // the last block. With length 4 and separator " ": "12345678" appends "1234",
                    // then " ", leaves "5678" (4 is not > 4), and ends as "1234 5678".
                    while (source.length() > MyFormattedEditText.this.groupLength) {
                        result.append(source.substring(0, MyFormattedEditText.this.groupLength));
                        source = source.substring(MyFormattedEditText.this.groupLength);

                        if (result.length() > 0) {
                            // Every branch appends exactly one separator; the last one also
                            // consumes a separator already at the front of the rest, so it is not
                            // doubled.
                            if (source.length() < groupSeparatorLength) {
                                result.append(MyFormattedEditText.this.groupSeparator);
                            } else if (!source.substring(0, groupSeparatorLength)
                                    .equals(MyFormattedEditText.this.groupSeparator)) {
                                result.append(MyFormattedEditText.this.groupSeparator);
                            } else {
                                result.append(MyFormattedEditText.this.groupSeparator);
                                source = source.substring(groupSeparatorLength);
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(source)) {
                        result.append(source);
                    }

                    // Replacing the whole content triggers the nested call that isEditing blocks.
                    s.replace(0, s.length(), result.toString());

                    // A positive difference means the formatted text is longer than after the
                    // previous pass.
                    int difference = s.toString().length() - (lastValue == null ? 0 : lastValue.length());

                    // When the text grew and the cursor sits just where a separator was inserted,
                    // step past it. Length 4, separator " ": typing "5" after "1234" leaves the
                    // cursor at 5, and 5 % 5 == 0, so the cursor moves to 6 in "1234 5".
                    if (difference > 0 && curPosition % (MyFormattedEditText.this.groupLength + groupSeparatorLength) == 0) {
                        MyFormattedEditText.this.setSelection(curPosition + groupSeparatorLength, curPosition + groupSeparatorLength);
                    } else if (difference < 0 && curPosition <= s.length()) {
                        MyFormattedEditText.this.setSelection(curPosition, curPosition);
                    }

                    lastValue = s.toString();
                }

                isEditing = false;
            }
        });
    }

    /**
     * Walks the shown text by position: it takes up to groupLength characters, then skips as many
     * characters as the separator has, whatever they are. For "1234 5678" with 4 and " ", it takes
     * "1234", jumps to index 5, takes "5678", and clamps the jump to the end, giving "12345678".
     */
    public String getRealValue() {
        if (TextUtils.isEmpty(getText())) return "";

        if (MyFormattedEditText.this.groupLength > 0 && MyFormattedEditText.this.groupSeparator != null && MyFormattedEditText.this.groupSeparator.length() > 0) {

            StringBuilder result = new StringBuilder();
            String source = getText().toString();

            int index = 0;

            while (source.length() > 0) {
                index = MyFormattedEditText.this.groupLength < source.length() ? MyFormattedEditText.this.groupLength : source.length();
                result.append(source.substring(0, index));
                index += MyFormattedEditText.this.groupSeparator.length();

                // Clamping keeps substring inside bounds when the last block is short or has no
                // separator after it.
                index = index > source.length() ? source.length() : index;
                source = source.substring(index);
            }

            return result.toString();
        }

        return getText().toString();
    }
}
