/*
 * Builds a Spanned from HTML: a fixed colored label prefix followed by commentText, whose own
 * markup is also interpreted.
 */
package llbt.ccb.dxga.ccbs.interaction.entity;

import android.text.Html;
import android.text.Spanned;

public class Comment {

    private Spanned comment;


    public Comment(String commentText) {
        comment = Html.fromHtml("<font color='"+"#4A766E"+"'>"+ "test"+": "+"</font>"+commentText);
    }

    public Spanned getComment() {
        return comment;
    }
}
