package llbt.ccb.dxga.ui.mine.fragment;

import llbt.ccb.dxga.ccbs.mine.activity.collection.ServiceCollection;

/**
 * 我的收藏-服务收藏页，与旧版收藏页相同
 */
public class ServiceCollectionFragment extends ServiceCollection {
}
