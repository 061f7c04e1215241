/*
 * Caches an article row's picture, title, description and time views between getView calls.
 */
package dravevan.internetweb.browser4g;

import android.widget.ImageView;
import android.widget.TextView;

class NewsViewHolder
{
    ImageView image;

    TextView title, details,time;




}
