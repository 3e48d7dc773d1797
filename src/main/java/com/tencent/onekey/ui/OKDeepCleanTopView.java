/*
 * Top banner of the deep-clean screen that switches between fixed visual states: an idle icon
 * pair, a temperature readout, a cooling animation with falling snow, and a result panel. showType
 * first hides the idle, temperature and snow views, then shows the set for the requested type.
 * setTemp and setCleanResult fill in the numbers those states display.
 */
package com.tencent.onekey.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.onekey.R;

/*
 *
 * 状态栏上文布局，手机当前的状态信息，清理结果
 *
 *
 */
public class OKDeepCleanTopView extends RelativeLayout{
    private Context ctx;
    private ImageView ivTempLow,ivQuanQuan;
    private TextView tvTemp;
    private TextView tvTempC;
    private TextView tvTempDesc;
    private ImageView ivHuoJian,ivSnow;

    private OKFallingView fallView;

    private OKFallObject fallObject;

    private LinearLayout llResult;
    private TextView tvResultDesc;
    private TextView tvCleanResultCount,tvCleanResultFile;


    public OKDeepCleanTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public OKDeepCleanTopView(Context context) {
        super(context);
        init(context,null);
    }

    private void init(Context context,AttributeSet attrs) {
        this.ctx = context;
        LayoutInflater.from(context).inflate(R.layout.ok_deepclean_topview, this, true);

        ivQuanQuan = (ImageView) findViewById(R.id.ivQuanQuan);
        ivHuoJian = (ImageView) findViewById(R.id.ivHuoJian);
        ivTempLow = (ImageView) findViewById(R.id.ivTempLow);
        tvTemp = (TextView) findViewById(R.id.tvTemp);
        tvTempC = (TextView) findViewById(R.id.tvTempC);
        tvTempDesc = (TextView) findViewById(R.id.tvTempDesc);
        ivSnow = (ImageView) findViewById(R.id.ivSnow);
        fallView = (OKFallingView) findViewById(R.id.fallView);

        llResult = (LinearLayout)findViewById(R.id.llResult);
        tvResultDesc = (TextView) findViewById(R.id.tvResultDesc);
        tvCleanResultCount = (TextView) findViewById(R.id.tvCleanResultCount);
        tvCleanResultFile = (TextView) findViewById(R.id.tvCleanResultFile);


        // Built once and reused each time type 2 starts the falling animation.
        fallObject = new OKFallObject.Builder(getResources().getDrawable(R.mipmap.ok_deepclean_snow_ic))

                //Set the speed of falling object
                .setSpeed(5, true)

                //Set size of falling object.
                .setSize(50, 50, true)

                //Set wind to falling object.
                .setWind(5, true, true)
                .build();

        //降温状态 0 初始无状态，1温度状态，2降温状态，3降温完毕状态
        showType(0);
    }

    /*****************************************************
     * 恢复正常状态，设置默认降温状态
     *
     * show temp/snow/result
     *
     *****************************************************/
    public void showType(int type) {
        // llResult is not part of this reset, so once type 3 or 4 shows it, it stays visible
        // through later calls.
        ivQuanQuan.setVisibility(View.INVISIBLE);
        ivHuoJian.setVisibility(View.INVISIBLE);

        ivTempLow.setVisibility(View.INVISIBLE);
        tvTemp.setVisibility(View.INVISIBLE);
        tvTempC.setVisibility(View.INVISIBLE);
        tvTempDesc.setVisibility(View.INVISIBLE);

        ivSnow.setVisibility(View.INVISIBLE);

        fallView.setVisibility(View.INVISIBLE);
        switch (type) {
            case 0:
                ivQuanQuan.setVisibility(View.VISIBLE);
                ivHuoJian.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivTempLow.setVisibility(View.VISIBLE);
                tvTemp.setVisibility(View.VISIBLE);
                tvTempC.setVisibility(View.VISIBLE);
                tvTempDesc.setVisibility(View.VISIBLE);
                tvTempDesc.setText("当前手机温度");
                break;
            case 2:
                ivTempLow.setVisibility(View.VISIBLE);
                tvTemp.setVisibility(View.VISIBLE);
                tvTempC.setVisibility(View.VISIBLE);
                tvTempDesc.setVisibility(View.VISIBLE);
                tvTempDesc.setText("正在降温...");

                ivSnow.setVisibility(View.VISIBLE);
                fallView.setVisibility(View.VISIBLE);
                // Add falling object to FallingView
                fallView.addFallObject(fallObject, 30);
                break;
            case 3:
                // Stops the animation; the falling view was already hidden by the reset above.
                fallView.removeFallObject();
                llResult.setVisibility(View.VISIBLE);
                break;
            // Unlike type 3, this does not call removeFallObject, and it replaces the result
            // description text.
            case 4:
                llResult.setVisibility(View.VISIBLE);
                tvResultDesc.setText("当前已经是最佳状态");
                break;
            // Unknown types leave only the reset applied, with llResult in whatever state it
            // already had.
            default:
                break;
        }
    }

    public void setTemp(int temp) {
        // Concatenation turns the int into text; TextView.setText(int) would treat the number as a
        // string resource id.
        tvTemp.setText(""+temp);
    }

    public void setCleanResult(int appCount,int fileSize) {
        // String.valueOf avoids the resource-id overload for the same reason; for example, (3,
        // 120) shows 3 and 120M.
        tvCleanResultCount.setText(String.valueOf(appCount));
        tvCleanResultFile.setText(String.valueOf(fileSize)+"M");
    }


    public ImageView getIvHuoJian() {
        return ivHuoJian;
    }
}
