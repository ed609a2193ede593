/*
 * Runs the slushy pouring step: the constructor builds every sprite, the flavor grid and both
 * sounds once, and the lever stays disabled until a flavor is picked. A grid pick hides the grid,
 * recolors the machine and flow sprites, and records in isOtherColor whether the color changed.
 * Pressing the lever starts the timer ts, which calls pushIn every 0.1 s to slide the flavor image
 * up inside the current shade layer; releasing it stops the timer but keeps positionY, so the next
 * press carries on. Once the fill completes, the next button appears and nextClick passes
 * eatSprite, holding every shade layer, on through FoodApplication.
 */
package com.zalranex.android_make_slushyonekf.step;

import android.view.MotionEvent;

import com.zalranex.android_make_slushyonekf.FoodApplication;
import com.zalranex.android_make_slushyonekf.HomeActivity;
import com.zalranex.android_make_slushyonekf.layer.SlushyDecorationLayer;
import com.make.framework.app.iap.InAppBilling;
import com.make.framework.audio.Music;
import com.make.framework.audio.Sound;
import com.make.framework.layers.BaseOperateLayer;
import com.make.framework.layers.StepLayer;
import com.make.framework.sprtite.extend.DynamicSpriteFactory;
import com.make.framework.sprtite.extend.MKSprite;
import com.make.framework.sprtite.extend.ShadeSprite;
import com.make.framework.widget.MKGridView;
import com.make.framework.widget.MKScrollView;
import com.make.framework.widget.MKSimpleAdapter;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

public class SlushyStep3 extends StepLayer implements MKScrollView.MKOnViewItemClick {
    /**
     * Folder prefix for the machine, handle, flow and cup fill images of this step.
     */
    private String path = "images/makes/slushy/";
    /**
     * Every texture made for this layer is created with this list, and End recycles the whole list
     * in one call.
     */
    private ArrayList<Texture2D> cacheList = new ArrayList<Texture2D>();
    private Sound select;  //配方选择声音
    private Music pour;    //倒水声音

    protected Button nextButton;

    private MKSprite bgSprite;     //背景
    private MKSprite cupSprite;    //杯子
    private MKSprite machineSprite;  //机器
    private MKSprite bannerSprite; //选择颜色的选择底板
    private MKGridView gridView;   //选择颜色
    private MKSimpleAdapter adapter;
    private MKSprite flavorSprite; //配方
    private MKSprite cupCoverSprite;  //遮罩
    private MKSprite capSprite;    //盖子
    private MKSprite flowSprite;   //流水
    private Sprite eatSprite;     //盖住杯子
    private ShadeSprite flavor;
    private MKSprite handleSprite;//手柄
    private Button flavorBtn; //选择配方
    private TargetSelector ts;  //定时器的回调函数
    /**
     * Grid position of the last pick, and the number in the slush, flow and cup image names; it is
     * -1 until the first pick, so the first pick always counts as a new color.
     */
    private int index = -1; //选择颜色
    /**
     * Z-order for the next new shade layer inside eatSprite, lowered by one per new color: the
     * first color gets 100 and the second 99, so each later color draws beneath the earlier ones.
     */
    private int order = 100; //ShadeSprite的层级，逐个递减
    /**
     * Y offset of the flavor image inside the shade render; pushIn adds 3 per tick and stops at 2
     * or more. From -300 it is 0 after 100 ticks and 3 after 101, so a full fill takes 101 ticks,
     * about 10 s of lever hold. It is never reset, so a new color continues from the current
     * height.
     */
    private float positionY = -300;  //选择颜色后渐显的位置。
    /**
     * True when the picked color differs from the last one; the next press then starts a new shade
     * layer and clears it, so later presses continue that layer.
     */
    private boolean isOtherColor = false; //选择新的颜色

    public SlushyStep3(BaseOperateLayer parent) {
        super(parent);
        initLayer();  //层第一次进入
    }

    /**
     * Restarts the pour sound only if it was paused. The cup cover and cap are created on the
     * first resume; the null checks keep later resumes from adding them twice.
     */
    @Override
    public void resume(boolean isSubScene) {  //播放音乐
        if (pour != null && pour.isPause()) {
            pour.play();
        }
        if (cupCoverSprite == null) {
            cupCoverSprite = new MKSprite(mTextureManagerUtil.createTexture(FoodApplication.cupPath, cacheList));
            cupCoverSprite.setPosition(240, 160);
            addChild(cupCoverSprite, 5);
        }
        if (capSprite == null) {
            capSprite = new MKSprite(mTextureManagerUtil.createTexture(FoodApplication.capPath, cacheList));
            capSprite.setPosition(240, 345);
            addChild(capSprite, 6);
        }
        super.resume(isSubScene);
    }

    @Override
    public void pause() {   //停止音乐
        // Pauses only a playing sound, so resume's isPause check matches only a pour that was
        // interrupted.
        if (pour != null && pour.isPlaying()) {
            pour.pause();
        }
        super.pause();
    }

    /**
     * Stores eatSprite, with all its shade children, in FoodApplication and detaches it from this
     * layer before switching to the decoration layer.
     */
    public void nextClick() {  //全屏显示SlushyDecorationLayer
        FoodApplication.eatSpriteContainer = null;
        FoodApplication.eatSprite = eatSprite;
        removeChild(eatSprite, false); //删除eatSprite
        OperateEndToDecoration(new SlushyDecorationLayer());
        mOperateParent.btnClick();
    }

    private void initLayer() {
        /**声音**/
        select = mAudio.newSound(FoodApplication.Sounds.SELECT);
        pour = mAudio.newMusic(FoodApplication.Sounds.ICEWATER); //导入倒水声音。
        /**下一步**/
        nextButton = Button.make(Sprite.make(mTextureManagerUtil.createTexture("images/homeUI/ui02_btn_next.png", cacheList)),
                null, null, null, this, "nextClick");
        // Stays hidden until pushIn reports a finished fill.
        nextButton.setPosition(430, 400);
        addChild(nextButton, 20);  //添加到高层显示。
        nextButton.setVisible(false);  //设置不可见
        /**背景**/
        bgSprite = new MKSprite(mTextureManagerUtil.createTexture("images/ui/bk2_ip5.jpg", cacheList));
        bgSprite.setAnchor(0, 0);
        bgSprite.setPosition(0, 0);
        addChild(bgSprite, 1);
        /**没有颜色的杯子**/
        cupSprite = new MKSprite(mTextureManagerUtil.createTexture("images/cup/cup_h.png", cacheList));
        cupSprite.setPosition(240, 160);
        addChild(cupSprite, 2);
        /**slush配方**/
        flavorSprite = new MKSprite(mTextureManagerUtil.createTexture(path + "machine_slush/slush0.png", cacheList));
        flavorSprite.setAnchor(0.5f, 0);
        flavorSprite.setPosition(240, 324);
        addChild(flavorSprite, 2);
        flavorSprite.setVisible(false);
        /**slush机器**/
        machineSprite = new MKSprite(mTextureManagerUtil.createTexture(path + "machine.png", cacheList));
        machineSprite.setAnchor(0.5f, 0);
        machineSprite.setPosition(240, 324);
        addChild(machineSprite, 3);
        /**水流**/
        flowSprite = new MKSprite(mTextureManagerUtil.createTexture(path + "flow_slushy/flow_slush0.png", cacheList));
        flowSprite.setPosition(240, 250);
        addChild(flowSprite, 3);
        flowSprite.setVisible(false);
        /**盖住杯子的透明容器**/
        eatSprite = Sprite.make(mTextureManagerUtil.createTexture("images/ui/transparent.png", cacheList));
        // Transparent container over the cup; each new shade layer is added to it as a child.
        eatSprite.setContentSize(252, 404);
        eatSprite.setPosition(240, 210);
        addChild(eatSprite, 3);
        /**手柄**/
        handleSprite = new MKSprite(mTextureManagerUtil.createTexture(path + "handle0.png", cacheList));
        handleSprite.setPosition(240, 559);
        handleSprite.setOnMKSpriteTouchListener(this);
        // Tag 101 is how both touch callbacks recognize the handle.
        handleSprite.setTag(101);
        addChild(handleSprite, 4);
        // Enabled again only by onItemClick, so no pour can start before a flavor is chosen.
        handleSprite.setEnabled(false); //GridView消失后才能设置有效。
        /**选择方式的按钮**/
        flavorBtn = Button.make(Sprite.make(mTextureManagerUtil.createTexture("images/ui/flavor.png", cacheList)),
                null, null, null, this, "flavorClick");
        flavorBtn.setPosition(240, 739);
        addChild(flavorBtn, 4);
        /**方式选择的底框**/
        bannerSprite = new MKSprite(mTextureManagerUtil.createTexture(path + "flavor_border.png", cacheList));
        bannerSprite.setPosition(240, 400);
        addChild(bannerSprite, 9);
        bannerSprite.setVisible(false);
        /**方式选择的列表GridView**/
        flavorBtn.setEnabled(false);
        bannerSprite.setVisible(true);
        ArrayList<Texture2D> texList = new ArrayList<>();
        // Sixteen flavor buttons; a button's index is the position onItemClick receives and the
        // number used in the slush, flow and cup image names.
        for (int i = 0; i < 16; i++) {
            Texture2D texture = mTextureManagerUtil.createTexture(path + "slushyflavor/ui02_btn_flavor_" + i + ".png", cacheList);
            texList.add(texture);
        }
        adapter = new MKSimpleAdapter(texList, mTextureManagerUtil.createTexture("images/ui/ui02_lock.png", cacheList),
                mTextureManagerUtil.createTexture(path + "category_box.png", cacheList), InAppBilling.getCategory("slushyflavor"));
        gridView = new MKGridView();
        gridView.setVertical(true);
        gridView.setColumn(2);
        gridView.setSize(350, 500);
        gridView.setLeftMargin(25);
        gridView.setSpace(60);
        gridView.setH_space(20);
        gridView.setPosition(75, 135);
        gridView.setOnVewItemClick(this);
        gridView.setAdapter(adapter);
        gridView.setEnabled(false);  //动画结束前不可点击
        addChild(gridView, 10);
        /**GridView按钮的缩放动画**/
        for (int i = 0; i < 8; i++) {
            ScaleTo scale = ScaleTo.make(0.8f, 1.0f, 0.5f);
            ScaleTo scaleBack = (ScaleTo) scale.reverse();
            Sequence se = Sequence.make(scale, scaleBack);
            gridView.nodeCache.get(i).runAction(se);  //获取子节点.
        }
        // The grid accepts clicks only after this 1.7 s delay action stops.
        DelayTime dt = DelayTime.make(1.7f);
        runAction(dt);
        dt.setCallback(new Action.Callback() {
            @Override
            public void onUpdate(int i, float v) {
            }

            @Override
            public void onStop(int i) { //延时结束后
                gridView.setEnabled(true);
            }

            @Override
            public void onStart(int i) {
            }
        });
        // Each firing calls pushIn(1.0f); onClickDownSprite schedules it, and both release and
        // fill completion unschedule it.
        ts = new TargetSelector(this, "pushIn(float)", new Object[]{1.0f});  //定时器的设置
    }

    /**
     * Reopens the picker; the lever is disabled so pouring cannot run while the grid is shown.
     */
    public void flavorClick() { //点击后显示选择列表，并且禁用按钮和手柄。
        bannerSprite.setVisible(true);
        gridView.setVisible(true);
        flavorBtn.setEnabled(false);
        handleSprite.setEnabled(false);
    }

    @Override
    public void End() {   //回收资源
        mTextureManagerUtil.recycle(cacheList, false);
        if (select != null) select.dispose();
        if (pour != null) pour.dispose();
    }

    /**
     * Each tick moves the flavor image up 3 px, redraws the cover and then the flavor into the
     * render texture, and saves it, so the color seems to rise. It draws into flavor, which
     * onClickDownSprite sets on the first press after a new color.
     */
    public void pushIn(float f) { //逐渐显示
        positionY += 3f;
        flavor.src.setPosition(0, positionY);
        flavor.getRenderTexture().beginRender();
        flavor.dst.visit();
        flavor.src.visit();
        flavor.getRenderTexture().endRender();
        flavor.saveDynamicTex();
        // On completion the flavor button and lever are both disabled, so only the next button
        // remains.
        if (positionY >= 2) { //当渐显的位置值达到2后，停止其所有的操作
            flowSprite.setVisible(false);
            flavorBtn.setEnabled(false);
            handleSprite.setEnabled(false);  //设置了false
            handleSprite.setTexture(mTextureManagerUtil.createTexture(path + "handle0.png", cacheList)); //返回
            unschedule(ts);  //取消定时器
            nextButton.setVisible(true);
            pour.stop(); //停止水流声音
        }
    }

    @Override
    public void onClickUpSprite(MKSprite sprite, int tag, MotionEvent event) {
        // Releasing the lever stops sound, flow and timer; positionY and the current shade are
        // kept, so the next press resumes the same fill.
        if (tag == 101) {
            pour.stop();
            handleSprite.setTexture(mTextureManagerUtil.createTexture(path + "handle0.png", cacheList)); //返回
            flowSprite.setVisible(false);
            unschedule(ts);
        }
    }

    @Override
    public void onClickDownSprite(MKSprite sprite, int tag, MotionEvent event) {
        if (tag == 101) {
            //倒水的声音
            HomeActivity.playMusic(pour, true, HomeActivity.soundVoice);  //播放音乐
            handleSprite.setTexture(mTextureManagerUtil.createTexture(path + "handle_h.png", cacheList)); //按下
            flowSprite.setVisible(true);  //只要当点击handleSprite才会显示水流，否则不显示。
            // A shade layer is created only for a changed color. Example: pick 3 and press gives a
            // shade at z 100; pick 5 and press gives a new shade at 99; picking 5 again reuses the
            // one at 99.
            if (isOtherColor) {
                ShadeSprite shade = (ShadeSprite) DynamicSpriteFactory.getInstance().createDynamicSprite(
                        mTextureManagerUtil.createTexture("images/ui/touming.png", cacheList),
                        mTextureManagerUtil.createTexture("images/ui/touming.png", cacheList), 4,
                        0f, 0f, 0f, 0f);
                shade.setAnchor(0, 0);
                shade.setPosition(0, 0);
                eatSprite.addChild(shade, order);
                order--;
                flavor = shade;
                isOtherColor = false;
                shade.src.setTexture(mTextureManagerUtil.createTexture(path + "cup_slushy/cup_slush" + index + ".png", cacheList)); //配方
                shade.dst.setTexture(mTextureManagerUtil.createTexture(path + "cup_slushy/slushy_cover.png", cacheList));
                // Draws once at the current height, so the new layer shows right away before the
                // first timer tick.
                shade.src.setPosition(0, positionY);
                shade.getRenderTexture().beginRender();
                shade.dst.visit();
                shade.src.visit();
                shade.getRenderTexture().endRender();
                shade.saveDynamicTex();
            }
            // Fires every 0.1 s until release or completion.
            this.schedule(ts, 0.1f);  //设置定时器
        }
    }

    @Override
    public void onItemClick(int position, Button convertView) {
        // Each pick closes the picker and re-enables the flavor button, so the flavor can be
        // changed later.
        bannerSprite.setVisible(false);
        gridView.setVisible(false);
        flavorBtn.setEnabled(true);
        //选择颜色
        HomeActivity.playSound(select, HomeActivity.soundVoice);
        if (!flavorSprite.isVisible()) {
            flavorSprite.setVisible(true);
            isOtherColor = true;
        }
        flavorSprite.setTexture(mTextureManagerUtil.createTexture(path + "machine_slush/slush" + position + ".png", cacheList)); //机器上颜色的变化
        flowSprite.setTexture(mTextureManagerUtil.createTexture(path + "flow_slushy/flow_slush" + position + ".png", cacheList)); //流水的颜色变化
        handleSprite.setEnabled(true);  //手柄可用
        // The final value of isOtherColor comes from comparing with the previous pick: picking 3
        // after 3 gives false, and picking 5 after 3 gives true.
        if (index == position) {
            isOtherColor = false;  //如果是相同的颜色，则不再显示ShadeSprite
        } else {
            isOtherColor = true;
        }
        index = position;  //保存选中的颜色
    }
}
