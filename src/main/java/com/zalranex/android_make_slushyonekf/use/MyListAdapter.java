/*
 * Button list adapter whose buttons route clicks through btn_click before the owning view's
 * onItemClick. texList holds the normal images and texList_h the highlighted ones, matched by
 * index. The highlight is swapped on the buttons in the view's nodeCache; click clears it without
 * notifying the view, and release recycles both texture lists.
 */
package com.zalranex.android_make_slushyonekf.use;

import com.make.framework.util.TextureManagerUtil;
import com.make.framework.widget.MKTypeBtnAdapter;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

/**
 * List adapter that highlights one item at a time; currentPosition is -1 when nothing is
 * highlighted.
 */
public class MyListAdapter extends MKTypeBtnAdapter {
	private ArrayList<Texture2D> texList_h;
	private int currentPosition=-1;
	public MyListAdapter(ArrayList<Texture2D> texList,ArrayList<Texture2D> texList_h) {
		super(texList);
		this.texList_h=texList_h;
	}
	@Override
	public Button getView(int position, Button convertView, Node parent) {
		
		if(convertView==null){
			Sprite s=Sprite.make(texList.get(position));
			// The selector targets this adapter rather than the view, so the highlight is updated
			// before the view is told.
			convertView=Button.make(s,null,null,null,new TargetSelector(this, "btn_click(int)", new Object[]{position}));
		}
		return convertView;
	}
	public void btn_click(int i){
		// The previously highlighted button always returns to its normal texture first. Example:
		// with 2 highlighted, clicking 2 leaves nothing highlighted, and clicking 4 resets 2 and
		// highlights 4.
		if(currentPosition!=-1){
			mMKScrollView.nodeCache.get(currentPosition).setTexture(texList.get(currentPosition), null, null, null);
		}
		if(currentPosition==i){
			currentPosition=-1;
		}else{
			currentPosition=i;
			mMKScrollView.nodeCache.get(currentPosition).setTexture(texList_h.get(currentPosition), null, null, null);
		}
		// The view is notified of every click, including one that only removes the highlight.
		mMKScrollView.onItemClick(i);
	}
	public void click(){
		if(currentPosition!=-1){
			mMKScrollView.nodeCache.get(currentPosition).setTexture(texList.get(currentPosition), null, null, null);
		}
		currentPosition=-1;
	}

	public void release(){
		TextureManagerUtil.getInstance().recycle(texList_h,true);
		TextureManagerUtil.getInstance().recycle(texList,true);
	}

}
