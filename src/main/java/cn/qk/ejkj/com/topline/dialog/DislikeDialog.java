/*
 * Shows a custom dislike dialog for an express ad. It is built with the ad's filter words, lists
 * their names, and on a tap hands the chosen FilterWord to an optional listener and closes.
 */
package cn.qk.ejkj.com.topline.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.qk.ejkj.com.topline.R;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.ArrayList;
import java.util.List;

/**
 * Own dislike dialog for express ads: lists the ad's filter words; a tap reports the word and closes.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    /**
     * Row positions in the list view index straight into this list, so it must keep the same order
     * the names were built in.
     */
    private final List<FilterWord> mWords;
    private OnDislikeItemClick mOnDislikeItemClick;

    public DislikeDialog(Context context, List<FilterWord> words) {
        super(context);
        mWords = words;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dislike);
        List<String> names = new ArrayList<>();
        // Names are added in mWords order, so row n shows mWords.get(n); the click handler relies
        // on this.
        for (FilterWord word : mWords) {
            names.add(word.getName());
        }
        ListView listView = findViewById(R.id.lv_dislike);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (mOnDislikeItemClick != null) {
                // Uses the tapped row's position to hand back the FilterWord itself rather than
                // its name.
                mOnDislikeItemClick.onItemClick(mWords.get(position));
            }
            // Runs whether or not a listener is set, so a tap always closes the dialog.
            dismiss();
        });
    }

    /**
     * The listener is read only when a row is tapped, so it can be set before or after the dialog
     * is shown.
     */
    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        mOnDislikeItemClick = onDislikeItemClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
