/*
 * Single callback asking the implementer to close its wait dialog.
 */
package com.zennelio.phonelive.interf;

public interface OrderNumInterface {
    void closeWaitDialog();
}
