/*
 * Runs the slushy-making steps. It sets the base-class background and next-button settings, starts
 * at SlushyStep1, and plays a "next" sound before the base class handles a next-button press. Each
 * resume shows the banner when ads are enabled and removes it otherwise. The back key opens a
 * restart dialog instead of leaving the screen.
 */
package com.zalranex.android_make_slushyonekf.layer;

import com.common.android.ads.BannerAds;
import com.zalranex.android_make_slushyonekf.FoodApplication;
import com.zalranex.android_make_slushyonekf.HomeActivity;
import com.zalranex.android_make_slushyonekf.R;
import com.zalranex.android_make_slushyonekf.step.SlushyStep1;
import com.make.framework.app.iap.InAppBilling;
import com.make.framework.audio.MKAudioManager;
import com.make.framework.audio.Sound;
import com.make.framework.layers.BaseOperateLayer;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Label;

public class OperateLayer extends BaseOperateLayer {

    @Override
    public void initNecessaryInfo() {
        labelCancel = Label.make(" ");
        labelOk = Label.make(" ");
        bgPath = "images/ui/bk1_ip5.jpg";
        btnPath = "images/homeUI/ui02_btn_next.png";
        // Places the next button at (430, 400) in base coordinates.
        btnX = 430;
        btnY = 400;
        MKAudioManager.preloadEffect(FoodApplication.Sounds.NEXT);
    }

    public OperateLayer() {
        // Sets soundNext before anything else, so btnClick can play it.
        initOperateLayer();
    }

    @Override
    public void resume(boolean isSubScene) {
        if (InAppBilling.isShowADs()) {
            BannerAds.getInstance(context).show();
        } else {
            BannerAds.getInstance(context).remove();
        }
        super.resume(isSubScene);
    }

    private void initOperateLayer() {
        soundNext = mAudio.newSound(FoodApplication.Sounds.NEXT);
        doFirstStep(new SlushyStep1(this));
        // Gives the next button the largest int touch priority.
        btn_next.setTouchPriority(Integer.MAX_VALUE);
    }

    @Override
    public void completeAllStep() {
    }


    @Override
    public boolean onBack() {
        // Returns true, so the back key is always consumed; the base class builds the dialog, with
        // type 1.
        Dialog d = getDialog(context.getString(R.string.restart_title),
                context.getString(R.string.restart_message),
                1);
        d.show(true);
        return true;
    }

    private Sound soundNext;

    @Override
    public void btnClick() {
        HomeActivity.playSound(soundNext, HomeActivity.soundVoice);
        super.btnClick();
    }
}
