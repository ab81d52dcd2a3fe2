/*
 * Wraps the cause of a failed favorite insert in a BaseException subtype.
 */
package com.calrofen.interurbanos.presentation.favorites.error;

import com.calrofen.interurbanos.error.BaseException;

public class InsertFavoriteError extends BaseException {

  public InsertFavoriteError(Throwable cause) {
    super(cause);
  }
}
