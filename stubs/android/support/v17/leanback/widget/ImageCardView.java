// Stand-in for leanback-v17, which no registry here serves (see app.BrowseFragment): a card of an image over an info field with a title and a text.
package android.support.v17.leanback.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ImageCardView extends LinearLayout {

    private final ImageView mainImage;
    private final TextView title;
    private final TextView content;

    public ImageCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mainImage = new ImageView(context);
        addView(mainImage);
        LinearLayout info = new LinearLayout(context);
        info.setOrientation(VERTICAL);
        info.setPadding(8, 8, 8, 8);
        info.setId(getResources().getIdentifier("info_field", "id", context.getPackageName()));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        content = new TextView(context);
        content.setTextColor(Color.LTGRAY);
        info.addView(title);
        info.addView(content);
        addView(info);
    }

    public void setTitleText(CharSequence text) {
        title.setText(text);
    }

    public void setContentText(CharSequence text) {
        content.setText(text);
    }

    public void setMainImageDimensions(int width, int height) {
        mainImage.setLayoutParams(new LayoutParams(width, height));
    }

    public ImageView getMainImageView() {
        return mainImage;
    }

    public void setMainImage(Drawable drawable) {
        mainImage.setImageDrawable(drawable);
    }

    /**
     * Does nothing here, where leanback shows the drawable as a badge on the card.
     */
    public void setBadgeImage(Drawable drawable) {
    }
}
