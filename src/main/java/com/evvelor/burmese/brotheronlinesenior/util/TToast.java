/*
 * Shows a long-duration toast built from the ttoast layout, with the given text placed in its
 * tv_ttoast view.
 */
package com.evvelor.burmese.brotheronlinesenior.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evvelor.burmese.brotheronlinesenior.R;

public class TToast {
    public static void makeAndShowText(Context context,String s){
        // Inflated with no parent because the Toast itself hosts this view once setView is called.
        View view = LayoutInflater.from(context).inflate(R.layout.ttoast,null);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        TextView textView = view.findViewById(R.id.tv_ttoast);
        textView.setText(s);
        toast.show();
    }
}
