/*
 * Runnable that switches the helper's sliding menu when run: opening the secondary menu if animate
 * is set, the menu without animation if not, or returning to content.
 */
package com.dravazo.domyphonemate.utils.sildingmenu.app;

final class DelayedToggle implements Runnable {
	private final boolean show;
	private final boolean animate;
	final SlidingMenuHelper helper;

	DelayedToggle(SlidingMenuHelper slidingMenuHelper,
			boolean show, boolean animate) {
		helper = slidingMenuHelper;
		this.show = show;
		this.animate = animate;
	}

	@Override
	public final void run() {
		if (this.show)
			if (this.animate)
				helper.slidingMenu.showSecondaryMenu();
			else
				helper.slidingMenu.showMenu(false);
		else
			helper.slidingMenu.showContent(false);
	}
}
