/*
 * Lets the user pick an image, crop it square, preview it and send a downsized copy to the watch
 * as a face background, and choose from dialogs where the time sits and what shows above and below
 * it. Images flow through two activity results: request 0 (gallery pick) starts a crop with
 * request 1 that writes w35Cut.png into TAKE_PICK_URL, and request 1 decodes that file into
 * tmpBitmap and the preview. onCreate sets TAKE_PICK_URL before either result arrives, and save
 * does anything only once a crop has set tmpUri and tmpBitmap. The dialog choices only change
 * label text here.
 */
package com.example.bozhilun.android.moyoung.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.h8.utils.FileOperUtils;
import com.example.bozhilun.android.moyoung.W35OperateManager;
import com.example.bozhilun.android.moyoung.view.W35SyncFaceListener;
import com.example.bozhilun.android.util.ImageTool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * <p>
 * W35自定义表盘
 */
public class W35CusEditFaceFragment extends LazyFragment {
    private final static String TAG = "W35CusEditFaceFragment";
    
    @BindView(R.id.save_text)
    TextView saveText;
    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commB31TitleLayout)
    Toolbar commB31TitleLayout;
    @BindView(R.id.w35EditFacePreviewImg)
    ImageView w35EditFacePreviewImg;
    @BindView(R.id.w35EditFaceTimeTv)
    TextView w35EditFaceTimeTv;
    @BindView(R.id.w35EditFaceTimeTopTv)
    TextView w35EditFaceTimeTopTv;
    @BindView(R.id.w35EditFaceTimeBottomTv)
    TextView w35EditFaceTimeBottomTv;
    @BindView(R.id.w35EditFaceSelectTv)
    TextView w35EditFaceSelectTv;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    /**
     * Root view inflated in onCreateView; the bound fields point into it until onDestroyView
     * unbinds them.
     */
    View editView;
    Unbinder unbinder;
    @BindView(R.id.w35EditResetTv)
    TextView w35EditResetTv;
    
    /**
     * Directory path ending in "/" where the crop output w35Cut.png is created and read back; it
     * is null until onCreate runs.
     */
    private String TAKE_PICK_URL = null;
    /**
     * Source image Uri from the gallery pick, saved by cutForPhoto; sendFaceToDevice resolves it
     * to a file path to build the bitmap actually sent.
     */
    private Uri tmpUri;
    /**
     * Cropped bitmap decoded from w35Cut.png; while it is null, sendFaceToDevice returns at once.
     */
    private Bitmap tmpBitmap;
    
    public W35CusEditFaceFragment() {
    }
    
    /**
     * Builds a fragment with no arguments, so all state comes from the user's picks after it is
     * shown.
     */
    public static W35CusEditFaceFragment getInstance() {
        W35CusEditFaceFragment fragment = new W35CusEditFaceFragment();
        
        return fragment;
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // getExternalFilesDir returns null when shared storage is not available, and in that case
        // the path falls back to the external storage root.
        File file = getActivity().getExternalFilesDir(null);
        if (file == null) {
            TAKE_PICK_URL = Environment.getExternalStorageDirectory().getPath() + "/";
        } else {
            TAKE_PICK_URL = file.getPath() + "/";
        }
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        editView = inflater.inflate(R.layout.fragment_w35_edit_layout, container, false);
        // Binding must follow inflation because it looks up ids in editView; the returned Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, editView);
        initViews();
        return editView;
    }
    
    private void initViews() {
        // The shared title layout shows the save text and back image on this screen.
        saveText.setVisibility(View.VISIBLE);
        commentB30BackImg.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and removes their click listeners, since the fragment can
        // outlive its view on the back stack.
        unbinder.unbind();
    }
    
    @OnClick({R.id.save_text, R.id.commentB30BackImg,
              R.id.w35EditFaceSelectTv, R.id.w35EditFaceTimeLin,
              R.id.w35EditFaceTimeTopLin, R.id.w35EditFaceTimeBottomLin,R.id.w35EditResetTv})
    public void onClick(View view) {
        // R.id.w35EditResetTv is bound to this handler but has no case here, so its click leaves
        // the switch without effect.
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                // Pops the top entry of the parent manager's back stack, returning to the previous
                // screen.
                getParentFragmentManager().popBackStack();
                break;
            case R.id.save_text:
                sendFaceToDevice();
                break;
            case R.id.w35EditFaceSelectTv:
                startPick();
                break;
            case R.id.w35EditFaceTimeBottomLin:
                setTimeTopAndBottomContent(false);
                break;
            case R.id.w35EditFaceTimeLin:
                setTimePosition();
                break;
            case R.id.w35EditFaceTimeTopLin:
                setTimeTopAndBottomContent(true);
                break;
        }
    }
    
    private void sendFaceToDevice() {
        // tmpBitmap is set only after a crop result comes back, so pressing save before picking an
        // image does nothing.
        if (tmpBitmap == null) {
            return;
        }
        // Byte count is rowBytes × height; a 240×240 ARGB_8888 crop gives 240 × 240 × 4 = 230400.
        int bytes = tmpBitmap.getByteCount();
        Log.e(TAG,"-------tmpBitmap="+tmpBitmap.getWidth()+"--="+tmpBitmap.getHeight());
        
        // The buffer is sized to exactly the pixel byte count so copyPixelsToBuffer fits; the
        // resulting array is only logged.
        ByteBuffer buf = ByteBuffer.allocate(bytes);
        tmpBitmap.copyPixelsToBuffer(buf);
        byte[] byteArray = buf.array();
        Log.e(TAG,"------byteArray="+byteArray.length);
    
        // The bitmap sent to the watch is rebuilt from the originally picked image, not from the
        // cropped tmpBitmap, by resolving tmpUri to a file path.
        String realFilePath = ImageTool.getRealFilePath(getActivity(), tmpUri);
        // Asks FileOperUtils for a 240 by 240 target, the same size the crop requests.
        Bitmap compressBitmap = FileOperUtils.compressBySize(realFilePath, 240, 240);
        Log.e(TAG,"----compressBitmap="+compressBitmap.getByteCount());
        
        // The listener callbacks only log start, progress, completion and error codes; nothing on
        // screen reflects the sync.
        W35OperateManager.getInstance(getActivity())
                .setWatchFaceBackground(compressBitmap, 30, new W35SyncFaceListener() {
            @Override
            public void syncStart() {
                Log.e(TAG,"----------开始------");
            }
    
            @Override
            public void syncProgressChanged(int i) {
                Log.e(TAG,"----------syncProgressChanged------"+i);
            }
    
            @Override
            public void syncCompleted() {
                Log.e(TAG,"----------syncCompleted------");
            }
    
            @Override
            public void syncError(int i) {
                Log.e(TAG,"----------syncError------"+i);
            }
        });
        
    }
    
    private void startPick() {
        // The result comes back to onActivityResult with request code 0, which chains into the
        // crop.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 0);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // 照片的原始资源地址
        if (0 == requestCode) {
            if (data != null) {
                // tmpUri is recorded inside cutForPhoto, so the save path later knows the source
                // of the crop.
                Intent intent = cutForPhoto(data.getData(), TAKE_PICK_URL);
                startActivityForResult(intent, 1);
            }
        }
        // The crop result is read from the file given as EXTRA_OUTPUT rather than from the intent,
        // because cutForPhoto sets return-data to false.
        if (1 == requestCode) {
            if (data != null) {
                try {
                    Bitmap bitmap =
                            BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(
                                    Uri.fromFile(new File(TAKE_PICK_URL, "w35Cut.png"))));
                    // Setting tmpBitmap here is what lets a later save go ahead.
                    tmpBitmap = bitmap;
                    w35EditFacePreviewImg.setImageBitmap(bitmap);
                } catch (FileNotFoundException e) {
                    // If w35Cut.png cannot be opened, tmpBitmap and the preview keep their
                    // previous values.
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * 图片裁剪
     */
    private Intent cutForPhoto(Uri uri, String filePath) {
        // Recreates an empty w35Cut.png so the crop activity has a file to write to through
        // EXTRA_OUTPUT, and asks for a 1:1 crop of 240×240.
        try {
            // 直接裁剪
            Intent intent = new Intent("com.android.camera.action.CROP");
            // 获取路径创建文件
            File file = new File(filePath, "w35Cut.png");
    
            // 文件已存在就先删除原来的文件
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
    
            // 裁剪图片的地址
            Uri cutUri = Uri.fromFile(file);
    
            // crop=true是设置在开启的intent中设置显示的view可以剪裁
            intent.putExtra("crop", true);
    
            // aspectX,aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
    
            // outputX,outputY 是剪裁图片的宽高
            intent.putExtra("outputX", 240);
            intent.putExtra("outputY", 240);
    
            // scale lets the crop activity resize the selection to outputX by outputY.
            intent.putExtra("scale", true);
    
            intent.putExtra("return-data", false);
    
            // A null source leaves the intent without data, but the output file and extras are
            // still set.
            if (uri != null) {
                intent.setDataAndType(uri, "image/*");
            }
            if (cutUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cutUri);
            }
            // 临时的地址
            tmpUri = uri;
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            return intent;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the file cannot be created the method returns null, and tmpUri keeps its previous
        // value because it is assigned only after the file step.
        return null;
    }
    
    /**
     * Builder kept as a field; each call replaces it with a new one.
     */
    private AlertDialog.Builder timePositionAlert;
    /**
     * The tapped index picks from the two-item array, so which is 0 for 上方 and 1 for 下方, and only
     * the label text changes.
     */
    private void setTimePosition() {
        final String[] timePosition = {"上方", "下方"};
        timePositionAlert = new AlertDialog.Builder(getActivity())
                .setTitle("时间位置")
                .setItems(timePosition, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        w35EditFaceTimeTv.setText(timePosition[which]);
                    }
                });
        timePositionAlert.create().show();
    }
    
    private AlertDialog.Builder timeTopAlert;
    /**
     * The top and bottom rows share one five-option list and one dialog title; isTop only chooses
     * which TextView receives the picked text.
     */
    private void setTimeTopAndBottomContent(final boolean isTop) {
        final String[] topStr = {"关闭", "日期", "睡眠", "心率", "计步"};
        timeTopAlert = new AlertDialog.Builder(getActivity()).setTitle("时间上方显示内容")
                .setItems(topStr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isTop) {
                            w35EditFaceTimeTopTv.setText(topStr[which]);
                        } else {
                            w35EditFaceTimeBottomTv.setText(topStr[which]);
                        }
                    }
                });
        timeTopAlert.create().show();
    }
    
    
    /**
     * 压缩图片
     */
    public static Bitmap compressBySize(String filePath, int targetWidth, int targetHeight) {
        // Two-pass decode: the first pass reads only the dimensions, and the second decodes with a
        // sample size chosen from them.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true，即只读边不读内容
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        float srcWidth = opts.outWidth;
        float srcHeight = opts.outHeight;
    
        Log.e("File","---------imgWidth="+srcWidth+"---height="+srcHeight);
        // Example: a 1080×1920 source with a 240×240 target gives ceil(4.5) = 5 and ceil(8.0) = 8,
        // so inSampleSize becomes 8.
        int widthMultiple = (int) Math.ceil(srcWidth / targetWidth);
        int heightMultiple = (int) Math.ceil(srcHeight / targetHeight);
    
        // 取宽高倍数中较大者作为inSampleSize
        opts.inSampleSize = 1;
        // When both ratios are 1 or less the sample size stays 1, so a smaller image such as
        // 200×100 is decoded at full size and never enlarged.
        if (widthMultiple > 1 || heightMultiple > 1) {
            // The larger ratio wins so both sides end up at or below the target; BitmapFactory may
            // round the value down to a power of two, as 5 to 4, which can leave one side above
            // it.
            if (widthMultiple > heightMultiple) {
                opts.inSampleSize = widthMultiple;
            } else {
                opts.inSampleSize = heightMultiple;
            }
        }
        // 此刻bitmap可能为空
        opts.inJustDecodeBounds = false;
        // Returns null if the file cannot be decoded; with inSampleSize 8 the 1080×1920 example
        // comes back as 135×240.
        return BitmapFactory.decodeFile(filePath, opts);
    }
}
