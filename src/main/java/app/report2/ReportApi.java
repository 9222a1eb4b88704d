/*
 * Retrofit endpoint that posts a list of BaseNo records to /log and emits an Integer.
 */
package app.report2;

import com.zenvotia.report.bean.no.BaseNo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReportApi {
    @POST("/log")
    Observable<Integer> report(@Body List<BaseNo> config);
}
