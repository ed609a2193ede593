// Replacement of the maker's framework: loads sound effects ahead of use
package com.make.framework.audio;

import com.wiyun.engine.nodes.Director;

import java.util.HashMap;

public class MKAudioManager {
	private static HashMap<String, Sound> preloaded = new HashMap<String, Sound>();

	public static void preloadEffect(String path) {
		if (!preloaded.containsKey(path)) {
			preloaded.put(path, AndroidAudio.getInstance(Director.getInstance().getContext()).newSound(path));
		}
	}
}
