/*
 * Base for use cases that call a Retrofit API. The API interface class is read by reflection from
 * the subclass's generic type argument and passed to NetMgr.creatApi. GetCitiesCase shows the
 * pattern with a nested interface and a method that adds schedulers.
 */
package me.dranebex.lib.common.net;

import io.reactivex.Observable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import me.dranebex.lib.common.rx.RxUtils;

import retrofit2.http.GET;

/**
 * 使用API接口的地方
 *
 */
public abstract class BaseUseCase<T> {
    protected T getApiClient() {
        return NetMgr.creatApi(getType());
    }

    private Class<T> getType() {
        // Works only when the concrete class directly extends BaseUseCase with a class argument,
        // as GetCitiesCase does with Api; otherwise the cast to ParameterizedType or to Class
        // fails.
        Type t = getClass().getGenericSuperclass();
        Type[] p = ((ParameterizedType) t).getActualTypeArguments();
        return (Class<T>) p[0];
    }

    public static class GetCitiesCase extends BaseUseCase<GetCitiesCase.Api> {

        public interface Api {
            @GET("api/china/")
            Observable<List<City>> getCities();
        }

        public Observable<List<City>> getCities() {
            // A new API client is created on each call, backed by the cached Retrofit in NetMgr.
            return getApiClient().getCities().compose(RxUtils.applyObservableSchedulers());
        }

    }

    public static class City {

    }
}
