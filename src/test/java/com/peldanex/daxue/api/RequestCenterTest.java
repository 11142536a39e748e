/*
 * Calls each public RequestCenter method with a listener that records its answer and checks what
 * AppHost's server returns: details by id, a failure naming 404 for an unknown id, keyword
 * searches page by page, fixed texts, a recognition count that one recording raises by one, and
 * the order-independent rule of Utils.getSign.
 */
package com.peldanex.daxue.api;

import com.alibaba.fastjson.JSONObject;
import com.framelibrary.httprequest.RequestParamBean;
import com.imooc.lib_network.okhttp.listener.DisposeDataListener;
import com.peldanex.daxue.bean.AbountBean;
import com.peldanex.daxue.bean.BannerIdBean;
import com.peldanex.daxue.bean.BestAnswerRequestBean;
import com.peldanex.daxue.bean.HotBean;
import com.peldanex.daxue.bean.ImgGraphTJRecogCountBean;
import com.peldanex.daxue.bean.KefuBean;
import com.peldanex.daxue.bean.QueDetailBean;
import com.peldanex.daxue.bean.SearchResultBean;
import com.peldanex.daxue.bean.TitleBean;
import com.peldanex.daxue.bean.YinsiBean;
import com.peldanex.daxue.util.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.function.Consumer;

import qbankstub.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Each public call of RequestCenter, answered by the stub server from its data file. */
@RunWith(RobolectricTestRunner.class)
public class RequestCenterTest {

    /**
     * Serves the data for each test so that RequestCenter's calls have a server to reach.
     */
    @Rule
    public final ExternalResource served = AppHost.served();

    /** What the call hands its listener: the bean, or the reason of the failure. */
    @SuppressWarnings("unchecked")
    private static <T> T call(Consumer<DisposeDataListener> request) throws InterruptedException {
        // A one-slot array lets the anonymous listener, which can only capture effectively final
        // locals, hand the answer back.
        final Object[] answer = new Object[1];
        request.accept(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                answer[0] = responseObj;
            }

            @Override
            public void onFailure(Object reasonObj) {
                // Failures land in the same slot, so a caller expecting a failure reads the result
                // as an Exception.
                answer[0] = reasonObj;
            }
        });
        // Polls until either callback has written, failing the test if idleUntil gives up.
        assertTrue(AppHost.idleUntil(() -> answer[0] != null));
        // Unchecked: the caller's declared type decides the cast, and a mismatch throws where the
        // result is assigned.
        return (T) answer[0];
    }

    @Test
    public void detailsAreLookedUpById() throws Exception {
        // Each detail call is given an id of its own kind and must return that item's title.
        assertEquals("高等数学中极限的定义是什么？", this.<QueDetailBean>call(l -> RequestCenter.QueDetailRequest(l, "q1")).getTitle());
        assertEquals("考研数学复习建议", this.<QueDetailBean>call(l -> RequestCenter.ZixunDetailRequest(l, "n2")).getTitle());
        assertEquals("2021年线性代数期末试卷", this.<QueDetailBean>call(l -> RequestCenter.shijuanDetailRequest(l, "p8")).getTitle());
        assertEquals("方阵的行列式不为零。", this.<BestAnswerRequestBean>call(l -> RequestCenter.BestAnswerRequest(l, "q2")).getAnswer());
    }

    @Test
    public void unknownIdFails() throws Exception {
        // The reason arrives through onFailure, so the result is read as an Exception whose
        // message names the status.
        Exception reason = call(l -> RequestCenter.QueDetailRequest(l, "q404"));
        assertTrue(reason.getMessage().contains("404"));
    }

    @Test
    public void searchesFilterByKeywordPageByPage() throws Exception {
        // The text with a space finds nothing, giving total_size 0, while the single word below
        // does find items.
        SearchResultBean matrix = call(l -> RequestCenter.searchReq(l, "矩阵 可逆", 1));
        assertEquals(0, matrix.getTotal_size());
        SearchResultBean questions = call(l -> RequestCenter.searchReq(l, "矩阵", 1));
        assertEquals("q2", questions.getList().get(0).getId());
        SearchResultBean news = call(l -> RequestCenter.zixunReq(l, "考试", 1));
        assertEquals(2, news.getList().size());
        // Page 3 of 25 papers at 10 a page: pages 1 and 2 hold 20, so page 3 starts at the 21st
        // paper, p21, and holds the last 5.
        SearchResultBean papers = call(l -> RequestCenter.shijuanReq(l, "试卷", 3));
        assertEquals(25, papers.getTotal_size());
        assertEquals("p21", papers.getList().get(0).getId());
        assertEquals(5, papers.getList().size());
        // The recommended list takes neither a keyword nor a page.
        SearchResultBean recommended = call(RequestCenter::requestRecommandData);
        assertEquals(4, recommended.getTotal_size());
    }

    @Test
    public void textsComeFromTheServer() throws Exception {
        assertTrue(this.<YinsiBean>call(RequestCenter::yinsiReq).getContent().startsWith("我们仅为"));
        assertTrue(this.<KefuBean>call(RequestCenter::kefuReq).getContent().startsWith("客服QQ"));
        assertTrue(this.<AbountBean>call(RequestCenter::aboutReq).getContent().startsWith("大学题库"));
        assertEquals(Arrays.asList("高等数学", "四级作文", "线性代数"), this.<HotBean>call(RequestCenter::hotReq).getList());
        assertEquals("b2", this.<BannerIdBean>call(RequestCenter::bannerIdReq).getId());
        assertEquals("大学题库", this.<TitleBean>call(RequestCenter::titleReq).getTitle());
    }

    @Test
    public void recordedRecognitionRaisesTheCount() throws Exception {
        // The starting count is read rather than assumed, so the test only checks that one
        // recording adds exactly one.
        int before = this.<ImgGraphTJRecogCountBean>call(l ->
                RequestCenter.ImgGraphTJRecogCountReq(l, RuntimeEnvironment.getApplication())).getCount();
        YinsiBean added = call(l -> RequestCenter.ImgGraphAddRecogReq(l, RuntimeEnvironment.getApplication()));
        // The recording answer carries the new count as a string in YinsiBean's content.
        assertEquals(String.valueOf(before + 1), added.getContent());
        assertEquals(before + 1, this.<ImgGraphTJRecogCountBean>call(l ->
                RequestCenter.ImgGraphTJRecogCountReq(l, RuntimeEnvironment.getApplication())).getCount());
    }

    @Test
    public void signIsOneRuleOverTheFieldsInAnyOrder() {
        // The bean keeps insertion order page then iden, and the ordered JSONObject(true) holds
        // iden then page, so equal signs show that keys are sorted before signing.
        RequestParamBean bean = new RequestParamBean();
        bean.setInput("page", 1);
        bean.setInput("iden", "abc");
        JSONObject reversed = new JSONObject(true);
        reversed.put("iden", "abc");
        reversed.put("page", 1);
        String sign = Utils.getSign(bean);
        assertTrue(sign.matches("[0-9a-f]{32}"));
        assertEquals(sign, Utils.getSign(reversed));
        reversed.put("page", 2);
        assertNotEquals(sign, Utils.getSign(reversed));
    }
}
