/*
 * Exception type that adds no members or behavior to BaseException.
 */
package com.calrofen.interurbanos.gms.ads

import com.calrofen.interurbanos.error.BaseException

class NativeAdsCastError: BaseException() {

}
