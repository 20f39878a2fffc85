package com.dravenex.kejibeidou.ui.me.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the download tasks of this run of the app, newest first. A task whose URL is a local file
 * is complete at once; an http(s) URL is downloaded on a worker thread into "path.temp", which
 * becomes "path" when complete. When the system property "server.url" is set, http(s) URLs keep
 * their path and query and go to that base instead, as every request of the app does.
 */
public class TasksManager {

    /** Told on the UI thread whenever a task is added or changes state. */
    public interface OnTaskChangedListener {
        void onTaskChanged(TasksManagerModel task);
    }

    private static final int TIMEOUT_MS = 30000;

    private static TasksManager instance;

    private final List<TasksManagerModel> tasks = new ArrayList<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnTaskChangedListener listener;

    public static synchronized TasksManager getInstance() {
        if (instance == null) {
            instance = new TasksManager();
        }
        return instance;
    }

    private TasksManager() {
    }

    public synchronized void setOnTaskChangedListener(OnTaskChangedListener listener) {
        this.listener = listener;
    }

    /** A copy of the task list, newest first. */
    public synchronized List<TasksManagerModel> getTaskList() {
        return new ArrayList<>(tasks);
    }

    /**
     * Adds a task that stores url at path (the task's name is the file name of path) and returns
     * it. A task for the same path that is still downloading is returned as it is; any other task
     * for that path is replaced.
     */
    public TasksManagerModel addTask(String url, String path) {
        final TasksManagerModel task = new TasksManagerModel();
        task.setName(new File(path).getName());
        task.setUrl(url);
        task.setPath(path);
        boolean remote = isRemote(url);
        synchronized (this) {
            Iterator<TasksManagerModel> it = tasks.iterator();
            while (it.hasNext()) {
                TasksManagerModel old = it.next();
                if (path.equals(old.getPath())) {
                    if (old.getStatus() == TasksManagerModel.STATUS_DOWNLOADING) {
                        return old;
                    }
                    it.remove();
                }
            }
            task.setStatus(remote ? TasksManagerModel.STATUS_DOWNLOADING : TasksManagerModel.STATUS_NEW);
            tasks.add(0, task);
        }
        if (remote) {
            notifyChanged(task);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    download(task);
                }
            });
        } else {
            completeLocal(task);
        }
        return task;
    }

    /** The file named by a local URL is the download: copied to the task's path if it is elsewhere. */
    private void completeLocal(TasksManagerModel task) {
        File source = new File(stripFileScheme(task.getUrl()));
        File target = new File(task.getPath());
        boolean ok = source.isFile();
        if (ok && !source.getAbsoluteFile().equals(target.getAbsoluteFile())) {
            try {
                copy(new FileInputStream(source), target);
            } catch (IOException e) {
                ok = false;
            }
        }
        finish(task, ok);
    }

    private void download(TasksManagerModel task) {
        File target = new File(task.getPath());
        File temp = new File(task.getPath() + ".temp");
        boolean ok = false;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(resolveUrl(task.getUrl())).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                copy(connection.getInputStream(), temp);
                target.delete();
                ok = temp.renameTo(target);
            }
        } catch (IOException e) {
            ok = false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (!ok) {
                temp.delete();
            }
        }
        finish(task, ok);
    }

    private void finish(TasksManagerModel task, boolean ok) {
        synchronized (this) {
            task.setStatus(ok ? TasksManagerModel.STATUS_COMPLETED : TasksManagerModel.STATUS_FAILED);
        }
        notifyChanged(task);
    }

    private void notifyChanged(final TasksManagerModel task) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnTaskChangedListener l;
                synchronized (TasksManager.this) {
                    l = listener;
                }
                if (l != null) {
                    l.onTaskChanged(task);
                }
            }
        });
    }

    private static void copy(InputStream in, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
        } finally {
            in.close();
            if (out != null) {
                out.close();
            }
        }
    }

    private static boolean isRemote(String url) {
        String lower = url == null ? "" : url.toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    private static String stripFileScheme(String url) {
        if (url == null) {
            return "";
        }
        return url.toLowerCase(Locale.ROOT).startsWith("file://") ? url.substring("file://".length()) : url;
    }

    /** The URL with its scheme, host and port replaced by the "server.url" property, when set. */
    private static String resolveUrl(String url) throws IOException {
        String base = System.getProperty("server.url");
        if (base == null || base.trim().length() == 0) {
            return url;
        }
        base = base.trim();
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + new URL(url).getFile();
    }
}
