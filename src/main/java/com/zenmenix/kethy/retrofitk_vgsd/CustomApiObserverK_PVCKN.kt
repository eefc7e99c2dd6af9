package com.zenmenix.kethy.retrofitk_vgsd

import io.reactivex.observers.DisposableObserver
import retrofit2.HttpException

/**
 * Observer for String API responses that sorts failures: HTTP 502 goes to onBadGateway, HTTP 400
 * to onBadRequest, everything else (other codes, network and parse errors) to onCommonError.
 */
abstract class CustomApiObserverK_PVCKN : DisposableObserver<String>() {

    override fun onNext(response: String) {}

    override fun onError(e: Throwable) {
        val message = e.message ?: e.toString()
        when ((e as? HttpException)?.code()) {
            502 -> onBadGateway(message)
            400 -> onBadRequest(message)
            else -> onCommonError(message)
        }
    }

    override fun onComplete() {}

    abstract fun onCommonError(e: String)

    abstract fun onBadGateway(e: String)

    abstract fun onBadRequest(e: String)
}
