/*
 * Stand-in for the BubbleView library (not served by any registry): the chat bubble is a plain
 * TextView, as the app only calls TextView members on it.
 */
package com.github.library.bubbleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BubbleTextView extends TextView {
    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
