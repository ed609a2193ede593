/*
 * Turns one texture list into single-image buttons for a scroll view. Each button reports its
 * position to the view's onItemClick, and items the category reports as not free get a lock
 * overlay.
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

public class MyAdapter extends MKBaseAdapter {

    private ArrayList<Texture2D> textureList = new ArrayList<Texture2D>();
    private Category cat;

    public MyAdapter(ArrayList<Texture2D> textureList, Category cat) {
        this.textureList = textureList;
        this.cat = cat;
    }

    @Override
    public int getCount() {
        return textureList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Button getView(int position, Button convertView, Node parent) {
        // A passed-in button is reused as is, with the position and lock from when it was built.
        if (null == convertView) {
            Sprite sprite = Sprite.make(textureList.get(position));
            convertView = Button.make(sprite, null, null, null,
                    new TargetSelector(mMKScrollView, "onItemClick(int)",
                            new Object[]{position}));
            if (!cat.isFree(position)) {
                Sprite lockSprite = Sprite.make(Texture2D
                        .make("images/ui/ui02_lock.png"));
                lockSprite.setAnchor(1, 0);
                // Puts the lock's right edge at 90% of the button width and 10 px above its
                // bottom: for a 150 px button, the right edge is at x 135.
                lockSprite.setPosition(convertView.getWidth() / 10.0f * 9, 10);
                convertView.addChild(lockSprite);
            }
        }
        return convertView;
    }
}
