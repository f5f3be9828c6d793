package us.veltador.drpadapp.utils;

/**
 * Implemented by the pages of a tab host; the host calls onTabChanged when the page's tab becomes
 * the visible one.
 */
public interface TabChangeListner {
    void onTabChanged();
}
