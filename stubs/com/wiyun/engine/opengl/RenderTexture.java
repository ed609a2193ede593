// Stand-in for WiEngine: an off-screen render target that records which nodes were drawn into it
package com.wiyun.engine.opengl;

import com.wiyun.engine.nodes.Node;

import java.util.ArrayList;
import java.util.List;

public class RenderTexture {
	private static RenderTexture rendering;
	private final ArrayList<Node> rendered = new ArrayList<Node>();

	// the size is not kept: nothing is drawn
	public static RenderTexture make(int width, int height) {
		return new RenderTexture();
	}

	// the render texture between beginRender and endRender, or null
	public static RenderTexture current() {
		return rendering;
	}

	public void beginRender() {
		rendered.clear();
		rendering = this;
	}

	public void endRender() {
		rendering = null;
	}

	// the nodes visited in the last beginRender/endRender pair
	public List<Node> getRendered() {
		return rendered;
	}
}
