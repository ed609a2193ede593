/*
 * Feeds a scroll view with two-state buttons built from two index-aligned texture lists. The count
 * comes from choose, so unChoose needs at least as many entries. Each button's selector calls
 * onItemClick(int) on the owning view with its own position, and positions the category reports as
 * not free get a lock icon.
 */
package com.zalranex.android_make_slushyonekf.use;

import com.make.framework.app.iap.Category;
import com.make.framework.widget.MKBaseAdapter;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

public class ChooseAdapter extends MKBaseAdapter {
    private ArrayList<Texture2D> choose = new ArrayList<Texture2D>();

    private ArrayList<Texture2D> unChoose = new ArrayList<Texture2D>();
    private Category cat;

    public ChooseAdapter(ArrayList<Texture2D> choose,
                         ArrayList<Texture2D> unChoose, Category cat) {

        this.choose = choose;
        this.unChoose = unChoose;
        this.cat = cat;
    }

    @Override
    public int getCount() {
        return choose.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Button getView(int position, Button convertView, Node parent) {

        // A button is built only when none is passed in; a passed-in button is returned unchanged,
        // keeping the selector and lock set up for the position it was first made for.
        if (null == convertView) {
            Sprite chooseSprite = Sprite.make(choose.get(position));
            Sprite unChooseSprite = Sprite.make(unChoose.get(position));
            convertView = Button.make(chooseSprite, unChooseSprite, null, null,
                    new TargetSelector(mMKScrollView, "onItemClick(int)",
                            new Object[]{position}));
            if (!cat.isFree(position)) {
                Sprite lockSprite = Sprite.make(Texture2D
                        .make("images/ui/ui02_lock.png"));
                lockSprite.setAnchor(1, 0);
                // Anchor (1, 0) at (width, 0) puts the lock's bottom-right corner on the button's
                // bottom-right corner.
                lockSprite.setPosition(convertView.getWidth(), 0);
                convertView.addChild(lockSprite);
            }
        }
        return convertView;
    }

}
