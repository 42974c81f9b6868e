/*
 * A compound view for one photo-upload row. It inflates item_image_upload into itself and keeps
 * references to the title, status, retry text and camera image. Callers set the title and then
 * report upload results through setStatus, which colours the status text and records a flag that
 * isUploaded reads back. In the layout editor init is skipped, so the view fields stay null there.
 */
package tw.com.v8.twtaxidriver.old.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import tw.com.fenrelio.twtaxidriver.R;

public class ImageUploadItem extends RelativeLayout {

    TextView tvTitle;
    TextView tvStatus;
    TextView tvReupload;
    ImageView ivCamera;
    boolean isUploaded;

    public ImageUploadItem(Context context)
    {
        // Delegates to the two-argument constructor, which performs the inflation.
        this(context, null);
    }

    public ImageUploadItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        if(!isInEditMode()){
            // 設定這個元件要用哪個layout
            init(context);
        }
    }

    public ImageUploadItem(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        if(!isInEditMode()){
            // 設定這個元件要用哪個layout
            init(context);
        }
    }

    private void init(Context context){
        // Casts the context to Activity to get its inflater, so the view must be built with an
        // Activity context or a ClassCastException is thrown.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.item_image_upload, this);
        tvTitle = view.findViewById(R.id.textView_item_image_upload_title);
        tvStatus = view.findViewById(R.id.textView_item_image_upload_status);
        tvReupload = view.findViewById(R.id.textView_item_image_upload_retry);
        ivCamera = view.findViewById(R.id.imageView_item_image_upload);
        isUploaded = false;
    }

    /**
     * Marks the photo as uploaded or not and shows the status text, for example "已上傳".
     */
    public void setStatus(boolean uploaded, String status){
        isUploaded = uploaded;
        tvStatus.setText(status);
        // Green when uploaded, red otherwise; the flag and the colour always change together.
        tvStatus.setTextColor(ContextCompat.getColor(getContext(), uploaded ? R.color.green_29CB4B : R.color.red));
    }

    public boolean isUploaded(){
        return isUploaded;
    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }

    /**
     * Only hides the retry text and camera image when isEditable is false; passing true leaves
     * their visibility unchanged and never shows them again.
     */
    public void setNotEditableVisibility(boolean isEditable){
        //可編輯時才有功能
        if(!isEditable){
            tvReupload.setVisibility(View.INVISIBLE);
            //其實是disable，不能重新上傳照片
            ivCamera.setVisibility(View.INVISIBLE);
        }
    }
}
