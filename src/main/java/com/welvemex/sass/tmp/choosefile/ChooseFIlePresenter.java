/*
 * Operations the picker screen calls on its presenter: clear checks, send picks, supply the
 * adapter.
 */
package com.welvemex.sass.tmp.choosefile;

import com.welvemex.sass.tmp.FileAdapter;

public interface ChooseFIlePresenter {
    void unCheckFiles();

    void sendCheckedFiles();

    FileAdapter getAdapter();

}
