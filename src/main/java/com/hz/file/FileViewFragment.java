/*
 * Shows a local file inside an embedded TBS reader view, with an error panel offering a retry or
 * opening in another app. The path arrives in the arguments under "filePath" from newInstance.
 * onActivityCreated checks the path and finishes the host activity if it is not an existing file.
 * It then builds the reader and calls openDocument, which shows either the reader or the error
 * panel. The retry button calls ensureReaderView and then openDocument, and onDestroy stops the
 * reader.
 */
package com.hz.file;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

public class FileViewFragment extends Fragment implements TbsReaderView.ReaderCallback
{
    private TbsReaderView readerView;
    private FrameLayout rootLayout;
    private ViewGroup errorHandleView;
    private View rootView;
    /**
     * Set once in onActivityCreated and read by both error-panel buttons.
     */
    private String     filePath;

    /**
     * The system recreates fragments through this public no-argument constructor, so state travels
     * in the arguments bundle.
     */
    public FileViewFragment()
    {
    }

    /**
     * 创建实例对象
     * @param filePath 文件绝对路径
     * @return 实例对象
     */
    public static FileViewFragment newInstance(String filePath)
    {
        Bundle args = new Bundle();
        args.putString("filePath", filePath);
        FileViewFragment fragment = new FileViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.activity_tbs_file_view, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // rootView comes from onCreateView, which runs before this method.
        rootLayout = rootView.findViewById(R.id.fl_rootview);
        errorHandleView = rootView.findViewById(R.id.ll_error_handle);
        // The click listeners read filePath only when clicked, so binding them before the field is
        // set below is harmless.
        bindActionButtons(errorHandleView);

        filePath = getFilePath();
        // A null or empty path, a directory or a missing file all end here, closing the host
        // activity so nothing blank is shown.
        if(TextUtils.isEmpty(filePath) || !new File(filePath).isFile())
        {
            Toast.makeText(getContext(), getString(R.string.file_not_exist), Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return;
        }

        try {
            readerView = new TbsReaderView(requireContext(), this);
        } catch (IllegalAccessError e) {
            // The SDK refuses the reader where its core is missing: the error view offers retry
            // and the other ways to open the file.
            errorHandleView.setVisibility(View.VISIBLE);
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        readerView.setLayoutParams(params);
        rootLayout.addView(readerView);

        openDocument(filePath);
    }

    /**
     * Retry reuses or rebuilds the reader; the other button hands the path to FileOpener's
     * chooser.
     */
    private void bindActionButtons(ViewGroup errorHandleView)
    {
        rootView.findViewById(R.id.btn_retry_with_tbs)
                .setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        ensureReaderView();
                        openDocument(filePath);
                    }
                });

        rootView.findViewById(R.id.btn_view_with_other_app)
                .setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        FileOpener.chooseAndOpen(view.getContext(), filePath);
                    }
                });
    }

    /**
     * Builds the reader only if earlier creation failed; if it fails again readerView stays null
     * and openDocument shows the error panel once more.
     */
    private void ensureReaderView()
    {
        if(readerView != null) return;
        try {
            readerView = new TbsReaderView(requireContext(), this);
        } catch (IllegalAccessError e) {
            return;
        }
        readerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        rootLayout.addView(readerView);
    }

    private String getFilePath()
    {
        if(getArguments() != null)
        {
            return getArguments().getString("filePath");
        }
        return null;
    }

    /**
     * The reader's callbacks are only logged; nothing here reacts to them.
     */
    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1)
    {
        Log.d("TBSFileViewFragment", "onCallBackAction " + integer + "," + o + "," + o1);
    }

    private void openDocument(String path)
    {
        // 使用TBS查看器 (本地文件)
        Bundle localBundle = new Bundle();
        // The external storage root is passed to the reader under "tempPath" beside the file path.
        String tempPath = Environment.getExternalStorageDirectory().getPath();
        localBundle.putString("filePath", path);
        localBundle.putString("tempPath", tempPath);

        // If there is no reader or preOpen declines the extension, the reader is hidden and the
        // error panel shown instead, so exactly one of the two is visible.
        if(readerView != null && readerView.preOpen(getFileExtension(path), false))
        {
            readerView.openFile(localBundle);
            readerView.setVisibility(View.VISIBLE);
            errorHandleView.setVisibility(View.GONE);
        }
        else
        {
            if(readerView != null) readerView.setVisibility(View.GONE);
            errorHandleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes the text after the last dot, e.g. "report.final.docx" gives "docx"; with no dot
     * lastIndexOf gives -1, so substring(0) returns the whole path.
     */
    private String getFileExtension(String path)
    {
        return path.substring(path.lastIndexOf(".") + 1);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Stops the reader only if one was created; creation can fail both here and on retry.
        if(readerView != null)
        {
            readerView.onStop();
        }
    }
}
