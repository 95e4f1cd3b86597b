/*
 * Lists deputies for one term year, with a header that sums the deputy count and their resumption
 * counts. The year can be changed from an options-menu dialog. Paging and pull are switched off,
 * so each base-list load makes two requests. One fetches the available term years into termYears,
 * and the other fetches the deputies for selectedTermYear. The year menu opens its dialog only
 * after termYears holds entries. Confirming a year stores it and reloads the deputies with a
 * loading indicator. Tapping a deputy opens ArchivesFragment in a container activity and passes it
 * the title, the deputy ID and the current year.
 */
package lib.hz.com.module.resumption.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.custom.view.SectionDividerDecoration;
import com.syneren.lib.common.ui.share.SelectDialogFragment;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.lib.log.ClickGuard;
import com.syneren.lib.log.DensityUtils;
import com.syneren.lib.log.GlideUtils;
import com.syneren.lib.log.JsonParams;

import java.util.List;
import java.util.Set;

import lib.hz.com.module.resumption.R;
import lib.hz.com.module.resumption.data.ResumptionRepository;
import lib.hz.com.module.resumption.bean.ResumptionArchivesTermYear;
import lib.hz.com.module.resumption.bean.ResumptionDeputy;

@Route(path = "/module_resumption/fragment/archives/deputy")
public class ArchivesDeputyFragment extends BaseListFragment<ResumptionDeputy> {
    /**
     * Null until the user confirms a year in the dialog. While it is null, requests send an empty
     * TermYearID.
     */
    private ResumptionArchivesTermYear selectedTermYear;
    /**
     * Filled asynchronously by createEmptyView. While it is null or empty, showTermYearDialog
     * returns without opening anything.
     */
    private List<ResumptionArchivesTermYear> termYears;

    @Override
    protected void initViews() {
        // Both flags are set before super.initViews runs, because the deputy list arrives in one
        // request rather than page by page.
        setLoadMoreEnabled(false);
        setPullEnabled(false);
        super.initViews();

        // Without this call, Android does not call onCreateOptionsMenu for this fragment, and the
        // year menu never appears.
        setHasOptionsMenu(true);

        // The divider decoration also draws a header and is given the section type 273.
        addItemDecoration(
                new SectionDividerDecoration()
                        .setDrawHeader(true)
                        .setSectionTypes(new int[]{273}));

        setOnItemClickListener(DebouncedListeners.debounce(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle args = new Bundle();
                args.putString("Title", getTitle());
                args.putString("DeputyID", ((ResumptionDeputy) adapter.getItem(position)).getID());
                // Passes null if no year has been confirmed yet.
                args.putParcelable("year", selectedTermYear);
                startContainerActivity(ArchivesFragment.class.getCanonicalName(), args);
            }
        }));
    }

    /**
     * checkUpdate only chooses between requestWithLoading, used after a year change, and a plain
     * request, used by base-list loads. Both success handlers do the same work.
     */
    private void loadDeputies(boolean checkUpdate) {
        String jsonBody = new JsonParams.Builder()
                .put("TermYearID", (selectedTermYear == null ? "" : selectedTermYear.getId()))
                .build();

        RequestBuilder requestBuilder = RequestBuilder.forData(jsonBody);
        if (checkUpdate) {
            mHttpHelper.requestWithLoading(ResumptionRepository.getInstance().fetchDeputyList(requestBuilder),
                    (ValueCallback2<List<ResumptionDeputy>>) (data) -> {
                        // An empty list removes the summary header instead of showing zero totals.
                        // Otherwise a new header is built from the list.
                        if (!data.isEmpty()) addHeader(data);
                        else removeAllHeaderViews();
                        setData(data);
                    }, (ErrorCallback) (e) -> showError(e.getMessage()));
        } else {
            mHttpHelper.request(ResumptionRepository.getInstance().fetchDeputyList(requestBuilder),
                    (ValueCallback2<List<ResumptionDeputy>>) (data) -> {
                        if (!data.isEmpty()) addHeader(data);
                        else removeAllHeaderViews();
                        setData(data);
                    }, (ErrorCallback) (e) -> showError(e.getMessage()));
        }
    }

    private void addHeader(List<ResumptionDeputy> data) {
        // Inflated without a parent. setHeaderView attaches it to the list.
        View headerView = LinearLayout.inflate(getContext(), R.layout.module_resumption_item_resumption_archives_hearder, null);

        if (data != null) {
            // For example, three deputies with resumption counts 2, 0 and 5 show 3 persons and a
            // total of 7.
            int totalPerson = data.size();

            int totalNumber = 0;
            for (ResumptionDeputy d : data) {
                totalNumber += d.getResumptionCount();
            }

            ((TextView) headerView.findViewById(R.id.tv_total_person_count)).setText("" + totalPerson);
            ((TextView) headerView.findViewById(R.id.tv_total_number)).setText("" + totalNumber);
        }

        setHeaderView(headerView);
    }

    @Override
    protected void requestData(long p, int ps) {
        // Ignores p and ps. It refreshes the year list and requests the deputies in parallel, so
        // termYears may arrive before or after the list.
        createEmptyView();
        loadDeputies(false);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.module_resumption_item_deputy;
    }

    @Override
    protected void convertItem(BaseViewHolder h, ResumptionDeputy item) {
        h.setText(R.id.tv_name, item.getDeputyName());
        // The count is turned into a String first. BaseViewHolder.setText with an int would treat
        // the number as a string resource ID.
        h.setText(R.id.tv_num, item.getResumptionCount() + "");
        GlideUtils.loadRoundedImage(item.getCompressHeaderImg(),
                DensityUtils.dp2px(4.0F), (ImageView) h.getView(R.id.iv_avator),
                R.mipmap.default_head, R.mipmap.default_head);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.module_archives_year, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A rapid repeat click is consumed by returning true, and the dialog is not opened.
        if (ClickGuard.isRapidClick()) return true;
        if (item.getItemId() == R.id.menu_more) {
            // Uses the most recently loaded year list. Nothing opens if the list has not arrived
            // yet.
            showTermYearDialog(termYears);
        }
        return super.onOptionsItemSelected(item);
    }

    private void createEmptyView() {
        // Sends null as the request data. The success handler only caches the years and does not
        // touch the list.
        RequestBuilder requestBuilder = RequestBuilder.forData(null);
        mHttpHelper.request(ResumptionRepository.getInstance().fetchMoreYearList(requestBuilder), (ValueCallback2<List<ResumptionArchivesTermYear>>) termYears -> {
            // Replaces the cached year list on every load. A failed request leaves the previous
            // value in place.
            this.termYears = termYears;
        }, (ErrorCallback) e -> {

        });
    }

    private void showTermYearDialog(List<ResumptionArchivesTermYear> termYears) {
        if (termYears == null || termYears.isEmpty()) return;

        // The dialog title asks the user to pick a year, and the loaded term years are its
        // options.
        final SelectDialogFragment dialog = SelectDialogFragment.newInstance("请选择年份", termYears, 1);
        dialog.setOnConfirmListener(new SelectDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm(Set<Integer> selectedInfo, List dataSource) {
                if (dataSource == null || dataSource.isEmpty()) return;
                // Only the first element of dataSource is taken as the chosen year.
                selectedTermYear = (ResumptionArchivesTermYear) dataSource.get(0);
                // true makes this reload show a loading indicator, unlike the base-list loads.
                loadDeputies(true);
            }
        });
        dialog.show(getChildFragmentManager(), "SelectDialog");
    }

    @Override
    public String getTitle() {
        // Returns the "Title" argument. Deputy clicks pass this same title on to ArchivesFragment.
        return getArguments().getString("Title");
    }

}
