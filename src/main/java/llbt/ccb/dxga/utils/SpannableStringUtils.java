/*
 * Joins text segments into one SpannableStringBuilder, and each segment may carry its own
 * ClickableSpan. A segment waits as pending until the next append or create writes it out through
 * applyLast, so a span set after its text still lands on that segment.
 */
package llbt.ccb.dxga.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;

/**
 * 拼接带点击效果的文字：getBuilder(文字).setClickSpan(..).append(下一段)...create()
 */
public class SpannableStringUtils {

    public static Builder getBuilder(String text) {
        return new Builder(text);
    }

    public static class Builder {

        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private CharSequence text;
        private ClickableSpan clickSpan;

        private Builder(String text) {
            this.text = text;
        }

        /**
         * 给当前这一段加点击
         */
        public Builder setClickSpan(ClickableSpan clickSpan) {
            this.clickSpan = clickSpan;
            return this;
        }

        /**
         * 结束当前段，开始下一段
         */
        public Builder append(String text) {
            applyLast();
            this.text = text;
            return this;
        }

        public SpannableStringBuilder create() {
            applyLast();
            return builder;
        }

        /**
         * Writes the pending segment out. For getBuilder("Agree
         * ").append("terms").setClickSpan(s).create(), "Agree " fills 0..6 with no span and
         * "terms" fills 6..11 with s.
         */
        private void applyLast() {
            if (text == null) {
                return;
            }
            int start = builder.length();
            builder.append(text);
            if (clickSpan != null) {
                // EXCLUSIVE_EXCLUSIVE keeps text added later at either edge outside the clickable
                // range.
                builder.setSpan(clickSpan, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Clearing both fields stops a span from carrying into the next segment and makes a
            // second create() add nothing.
            text = null;
            clickSpan = null;
        }
    }
}
