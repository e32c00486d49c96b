/*
 * Shows one image full screen, picked by index from a comma-separated URL list in the intent
 * extras.
 */
package com.ixtalor.qingkcloud.mvc.circle;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.ixtalor.qingkcloud.R;
import com.squareup.picasso.Picasso;

public class BigImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        String[] imgurls = getIntent().getStringExtra("imgurl").split(",");
        // currentNum is an index held as a string: with imgurl a,b,c and currentNum 1, b is
        // loaded.
        String imgurl = imgurls[Integer.parseInt(getIntent().getStringExtra("currentNum"))];
        // A failed load shows a default placeholder image.
        Picasso.with(this).load(imgurl).error(R.mipmap.paike_listdefault).into(imageView);
    }
}
