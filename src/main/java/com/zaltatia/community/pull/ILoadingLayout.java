package com.zaltatia.community.pull;

/**
 * 加载的View通用接口
 * 
 */
public interface ILoadingLayout {

	/**
	 * 刷新动作的View的状态
	 */
	public static enum State {
		/**
		 * 初始化( 除状态值保存外,其他同
		 * {@link ILoadingLayout.State#RESET})
		 */
		NONE,

		/**
		 * 初始化( 仅显示加载动画, 其他啥也不显示 )
		 * 
		 */
		RESET,

		/**
		 * Pulled, but not yet far enough for a release to refresh.
		 */
		PULL_TO_REFRESH,

		/**
		 * Pulled far enough that letting go starts a refresh.
		 */
		RELEASE_TO_REFRESH,

		/**
		 * 正在刷新...
		 */
		REFRESHING,

		/**
		 * {@link ILoadingLayout.State#REFRESHING}
		 */
		@Deprecated
		LOADING,
		
		/**
		 * 没有更多数据了
		 */
		NO_MORE_DATA;

	}

	/**
	 * 设置当前状态
	 * 
	 */
	public void setState(final State state);

    /**
     * 获取当前的State 状态
     */
    public State getState();

	/**
	 * 获取内容区域大小(方向根据PullToRefreshBase的Mode决定)
	 */
	public int getContentSize();

	/**
	 * 当View滑动距离变化时调用
	 * 
	 */
	public void onPull(final float scaleOfLayout);
}
