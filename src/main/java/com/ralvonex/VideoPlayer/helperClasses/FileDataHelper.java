/*
 * Turns raw byte counts and millisecond durations into display text, and builds two pieces of UI
 * for media items. The popup lists the Properties, Rename and Delete options. The rename dialog
 * edits a file name in an EditText supplied by the caller. The two formatters are static. The
 * builders are instance methods, and they attach no item or button handling of their own.
 */
package com.ralvonex.VideoPlayer.helperClasses;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.SimpleAdapter;

import com.ralvonex.VideoPlayer.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FileDataHelper {


    public static String getFileSize(long size) {
        // Zero and negative sizes return "0" with no unit. This also keeps Math.log10 away from
        // zero and negative input.
        if (size <= 0) return "0";

        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // Truncates log base 1024 of the size to pick a unit. For 1536 bytes, log10(1536) /
        // log10(1024) ≈ 1.058, which gives 1, so the result is 1536 / 1024 = "1.5 KB". Sizes of
        // 1024^5 bytes or more would give an index past the five units.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));

        // The "#,##0.#" pattern keeps at most one decimal and groups thousands, so 1,048,576 bytes
        // prints as "1 MB".
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Splits a millisecond count into hours, minutes and seconds and drops any leftover
     * milliseconds. For example, 3,725,000 ms gives 1 h, 2 min and 5 s, printed as "01:02:05".
     * Below an hour only minutes and seconds are shown, so 65,000 ms prints as "01:05".
     */
    public static String getFileDurationFormated(int duration) {
        String songTime = "";
        int hrs = duration / (60 * 60 * 1000);
        int mns = (duration % (60 * 60 * 1000)) / (60 * 1000);
        int scs = (((duration % (60 * 60 * 1000)) % (60 * 1000)) / 1000);

        if (hrs > 0) {
            songTime = String.format("%02d:%02d:%02d", hrs, mns, scs);
        } else {
            songTime = String.format("%02d:%02d", mns, scs);
        }
        return songTime;
    }

    public ListPopupWindow createFileSelectionOptions(final Context context, View anchor) {
        ListPopupWindow listPopUpDisplayMode = new ListPopupWindow(context);
        List<HashMap<String, Object>> itemList = new ArrayList<HashMap<String, Object>>();
        if (itemList.isEmpty()) {
            itemList.clear();
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("item_title", "Properties");
            itemList.add(map);
            map = new HashMap<String, Object>();
            map.put("item_title", "Rename");
            itemList.add(map);
            map = new HashMap<String, Object>();
            map.put("item_title", "Delete");
            itemList.add(map);
        }
        ListAdapter adapter = new SimpleAdapter(context, itemList,
                R.layout.media_menu_item, new String[]{"item_title"},
                new int[]{R.id.item_text});
        listPopUpDisplayMode.setAnchorView(anchor);
        listPopUpDisplayMode.setAdapter(adapter);
        float density = context.getApplicationContext().getResources().getDisplayMetrics().density;
        int sizeInDp = 130;
        // Converts 130 dp to pixels, rounding to the nearest pixel. At density 2.75, 357.5 + 0.5
        // truncates to 358 px.
        int sizeInPx = (int) (sizeInDp * density + 0.5f);
        listPopUpDisplayMode.setWidth(sizeInPx);
        // Shifting the popup by the anchor width minus its own width lines up the popup's right
        // edge with the anchor's right edge.
        listPopUpDisplayMode.setHorizontalOffset(anchor.getWidth() - listPopUpDisplayMode.getWidth());
        return listPopUpDisplayMode;
    }

    public AlertDialog createRenameDialog(Context context, String currentFileName, EditText input) {
        final AlertDialog.Builder fileDialog = new AlertDialog.Builder(context);
        fileDialog.setTitle("Rename file");
        // The EditText starts out holding the current name. It becomes the dialog's content view,
        // so it must not already sit inside another parent when the dialog is shown.
        input.setText(currentFileName);
        fileDialog.setView(input);

        // With null listeners, both buttons only dismiss the dialog; any rename action has to be
        // attached to the returned dialog.
        fileDialog.setPositiveButton("Ok", null);
        fileDialog.setNegativeButton("Cancel", null);
        return fileDialog.create();
    }
}
