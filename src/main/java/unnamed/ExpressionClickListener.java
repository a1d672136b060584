/*
 * Handles a tap in the emoji grid, but only while the speak button is not visible. An ordinary
 * entry's name is looked up as a public static field of SmileUtils, and that field's value is
 * appended to the input as smiley text. The delete entry removes text before the cursor: a whole
 * emoji code when the span from the last "[" to the cursor is a key SmileUtils knows, otherwise a
 * single character. Any exception on either path is swallowed, so a failed lookup leaves the input
 * unchanged.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.easemob.chat.ChatActivity;
import com.jalnovia.easemob.chat.adapter.ExpressionAdapter;
import com.jalnovia.easemob.chat.utils.SmileUtils;

import java.lang.reflect.Field;

/**
 * 表情点击事件
 *
 */
public class ExpressionClickListener implements AdapterView.OnItemClickListener {
    final ChatActivity activity;
    final ExpressionAdapter adapter;


    public ExpressionClickListener(ChatActivity activity, ExpressionAdapter adapter) {
        super();
        this.activity = activity;
        this.adapter = adapter;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String filename = adapter.getItem(position);
        Log.v(ChatActivity.getTag(), "filename--------------->" + filename);
        try {
            // While the speak button is visible, the tap does nothing at all.
            if (ChatActivity.getSpeakButton(activity).getVisibility() != View.VISIBLE) {

                if (filename != "delete_expression") { // 不是删除键，显示表情
                    // 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
                    Class clz = Class.forName("com.jalnovia.easemob.chat.utils.SmileUtils");
                    // getField only finds public fields, inherited ones included; a name with no
                    // such field throws NoSuchFieldException, which the empty catch below absorbs.
                    Field field = clz.getField(filename);
                    // field.get(null) reads a static field, and its value must be a String for the
                    // cast.
                    ChatActivity.getInputEdit(activity)
                            .append(SmileUtils.getSmiledText(activity, (String) field.get(null)));
                } else { // 删除文字或者表情
                    if (!TextUtils.isEmpty(ChatActivity.getInputEdit(activity).getText())) {

                        // Only text before the cursor is considered; with the cursor at 0 there is
                        // nothing to delete.
                        int selectionStart = ChatActivity.getInputEdit(activity).getSelectionStart();// 获取光标的位置
                        if (selectionStart > 0) {
                            String body = ChatActivity.getInputEdit(activity).getText().toString()
                                    .substring(0, selectionStart);
                            // Example: with text "hi[ab]" and the cursor at 6, lastIndexOf returns
                            // 2 and cs is "[ab]"; if SmileUtils knows that key, characters 2 to 6
                            // go at once, otherwise only the "]" at 5. With "a[b" and the cursor
                            // at 3, cs is "[b", which is not a key, so only "b" goes.
                            int tempSelectStart = body.lastIndexOf("[");// 获取最后一个表情的位置
                            if (tempSelectStart != -1) {
                                CharSequence cs = body.substring(tempSelectStart, selectionStart);
                                if (SmileUtils.containsKey(cs.toString()))

                                    ChatActivity.getInputEdit(activity).getEditableText().delete(
                                            tempSelectStart, selectionStart);
                                else
                                    ChatActivity.getInputEdit(activity).getEditableText().delete(
                                            selectionStart - 1, selectionStart);

                            } else {
                                // No "[" before the cursor: only the character just left of it is
                                // removed.
                                ChatActivity.getInputEdit(activity).getEditableText().delete(
                                        selectionStart - 1, selectionStart);
                            }
                        }
                    }

                }

            }
        } catch (Exception e) {
        }

    }
}
