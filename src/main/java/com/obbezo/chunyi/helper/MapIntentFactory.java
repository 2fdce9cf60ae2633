/*
 * Turns a parameter map, such as a push or link payload, into an Intent for the matching screen.
 * "type" selects the screen; "id" becomes a book id, topic id, recommend type or URL depending on
 * the type; "title" is passed through where the screen uses it.
 */
package com.obbezo.chunyi.helper;

import android.content.Context;
import android.content.Intent;

import com.obbezo.chunyi.ui.activity.MainActivity;
import com.obbezo.chunyi.ui.activity.book.BookActivity;
import com.obbezo.chunyi.ui.activity.book.ReadActivity;
import com.obbezo.chunyi.ui.activity.recharge.RechargeActivity;
import com.obbezo.chunyi.ui.activity.recharge.RechargeErrorActivity;
import com.obbezo.chunyi.ui.activity.recommend.BookRecommendActivity;
import com.obbezo.chunyi.ui.activity.setting.WebActivity;
import com.obbezo.chunyi.ui.activity.topiclist.TopicActivity;

import java.util.Map;

public class MapIntentFactory {


    public static Intent createIntent(Context context, Map params){
        Intent intent;
        String type = (String) params.get("type");
        String id = (String) params.get("id");
        String title = (String) params.get("title");
        // type must not be null, because switching on a null String throws NullPointerException.
        // Types that are not listed open MainActivity.
        switch (type){
            case "bookhome":
                intent = new Intent(context,BookActivity.class);
                // id must be a decimal number here, or Long.valueOf throws NumberFormatException.
                intent.putExtra("bookId",Long.valueOf(id));
                break;
            case "readbook":
                intent = new Intent(context,ReadActivity.class);
                intent.putExtra("bookId",Long.valueOf(id));
                break;
            case "recharge":
                intent = new Intent(context,RechargeActivity.class);
                break;
            case "rechargeError":
                intent = new Intent(context,RechargeErrorActivity.class);
                break;
            case "recommend":
                intent = new Intent(context,BookRecommendActivity.class);
                intent.putExtra("title",title);
                // For recommend, the id is parsed as an int and passed as the "type" extra.
                intent.putExtra("type",Integer.valueOf(id));
                break;
            case "topic":
                intent = new Intent(context, TopicActivity.class);
                intent.putExtra("title",title);
                intent.putExtra("id", Long.valueOf(id));
                break;
            case "h5":
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("title",title);
                // For h5, id is the page URL itself, passed without parsing.
                intent.putExtra("url",id);
                break;
            // With no break, an empty type falls through to default, and the blank Intent is
            // replaced by a MainActivity intent.
            case "":
                intent = new Intent();
            default:
                intent = new Intent(context, MainActivity.class);
                break;
        }

        // CLEAR_TOP: if the target activity is already in the task, the activities above it are
        // finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

}
