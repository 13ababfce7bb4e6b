/*
 * Shows a QR business-card page. When the activity is started with a "twocode" extra, initPageView
 * passes that text and the app icon to BitmapCode and displays the returned bitmap in imgCode.
 * create2QR turns every encoding failure into a null bitmap, so a bad input leaves the image empty
 * rather than ending the activity.
 */
package com.lornero.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.google.zxing.WriterException;
import com.lornero.R;
import com.lornero.utils.BitmapCode;

public class TwoDimensionCodeActivity extends BaseActivity {
    @Bind(R.id.imgCode)
    ImageView imgCode;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_two_dimension_code;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setWhileTitle("二维码名片");
        titleBar.showLeftNavBack();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        // Without the "twocode" extra, the image view keeps whatever the layout gives it.
        if (getIntent().hasExtra("twocode")){
            imgCode.setImageBitmap(create2QR(getIntent().getStringExtra("twocode")));
        }
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }

    private Bitmap create2QR(String code) {
        Bitmap Bmap = null;
        // The icon bitmap is decoded from the mipmap resource on each call and handed to
        // BitmapCode along with the text.
        Bitmap mIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_wky_icon);
        try {
            BitmapCode mBitmapCode = new BitmapCode();
            // The text is turned into default-charset bytes and decoded back as UTF-8; on Android
            // the default charset is UTF-8, so the characters reach the encoder unchanged.
            Bmap = mBitmapCode.cretaeBitmap(new String(code.getBytes(), "UTF-8"), mIcon);
            return Bmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
