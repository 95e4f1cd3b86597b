package lib.hz.com.module.todo.list;

import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.bean.AggrToDoAM;
import com.syneren.lib.common.bean.PushMessageBean;
import com.syneren.lib.common.bean.TodoEventBean;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.arouter.RouteNavigator;
import com.syneren.lib.common.http.PagerParam;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.lib.log.GlideUtils;
import com.syneren.lib.log.JsonUtils;

import lib.hz.com.module.todo.R;
import lib.hz.com.module.todo.api.TodoRepository;

@Route(path = "/module_todo/fragment/list")
public class TodoListFragment extends BaseListFragment<AggrToDoAM> {

    int pageIndex = 0;

    /**
     * Serialized as the data part of every page request.
     */
    ArrayMap<String, Object> filterParams = new ArrayMap<>();

    @Override
    protected void initViews() {
        super.initViews();
        registe(PushMessageBean.class, this::onPushMessage);
    }

    @Override
    public void onShown() {
        super.onShown();
        // Refreshes on each show, and on each resume below, so the list reloads after coming back
        // from a routed screen.
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    protected void requestData(long page, int size) {
        RequestBuilder builder = RequestBuilder.forDataAndPager(
                JsonUtils.toJson(filterParams),
                JsonUtils.toJson(new PagerParam(page, 30)));
        mHttpHelper.request(
                TodoRepository.getInstance().getTodoPage(builder),
                this::setPage,
                (ErrorCallback) error -> showError(error.getMessage()));
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_todo_list;
    }

    @Override
    protected void convertItem(BaseViewHolder holder, AggrToDoAM item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_time, item.getSendTime());
        holder.setText(R.id.tv_content, item.getDesc());
        ImageView imageView = (ImageView) holder.getView(R.id.iv_type);
        GlideUtils.loadImage(item.iconUrl, R.mipmap.ic_default_round_rect_empty_img2, imageView);
        // getAdapterPosition is read at tap time, so the position matches the row's current place.
        // The debounced wrapper filters out rapid double taps.
        holder.itemView.setOnClickListener(DebouncedListeners.wrap(v -> openDetail(item,
                holder.getAdapterPosition())));
    }

    /**
     * -1 and an empty id mean no row has been opened yet.
     */
    private int     selectedPosition = -1;
    private String  selectedBizId    = "";

    private void openDetail(AggrToDoAM item, int position) {
        selectedPosition = position;
        selectedBizId = item.getBizID();
        RouteNavigator.navigateByType(getContext(), position, item.bizID, item.bizType);
    }

    @Override
    protected void initData() {
        super.initData();
        // To-do events are registered here, while push messages are registered in initViews; both
        // lead to refresh.
        registe(TodoEventBean.class, this::onTodoEvent);
    }

    @Override
    public String getTitle() {
        return getArguments().getString("Title");
    }

    public void onTodoEvent(TodoEventBean bean) {
        refresh();
    }

    public void onPushMessage(PushMessageBean bean) {
        refresh();
    }
}
