// Replacement server (stubs/server), not part of the app: the raise and case endpoints. A case is
// kept with the sections the app submits (base info and its attachments, patient, treatment,
// payee, property/credit supplement, first-audit form, supplements, progress, withdraw and refund
// requests) and every read returns what was kept; "my cases", case details, share info and the
// home case cards are built from the kept cases (the seed's sample cases among them). Image
// uploads are kept and served back under /files/.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

final class CaseRoutes extends Routes {

    /** The sections of a case, with the names get-info-status-v2 gives them. */
    private static final String[][] SECTIONS = {
            {"base", "BASE_INFO_SUBMIT"}, {"patient", "PATIENT_INFO_SUBMIT"}, {"treatment", "TREATMENT_INFO_SUBMIT"},
            {"payee", "PAYEE_INFO_SUBMIT"}, {"property", "CREDIT_SUPPLEMENT_INFO_SUBMIT"}};

    private CaseRoutes() {
    }

    static void register(Map<String, ReplacementServer.Handler> r) {
        // Writes of the raise flow.
        r.put("/api/cf/v4/add-or-update-base-info-v2", c -> {
            JsonObject user = user(c);
            if (user == null) {
                return loginFirst();
            }
            JsonObject param = c.jsonParam("param");
            JsonObject kept = caseOf(param, c);
            if (kept == null) {
                kept = store().newCase(user);
            } else if (!owns(user, kept)) {
                return fail("20001", "无权修改该筹款");
            }
            if (!string(param, "preId", "").isEmpty()) {
                // The first audit of a saved raise: the saved raise is now this case, no draft.
                store().drafts.remove(string(user, "userId", ""));
            }
            // An edit of the raise keeps what the first audit put in the base info.
            return saved(kept, "base", merge(copyOf(object(kept, "base")), param));
        });
        section(r, "/api/cf/v5/add-or-update-patient-info", "patient", "param");
        section(r, "/api/cf/v4/add-or-update-treatment-info", "treatment", "param");
        payee(r, "/api/cf/v4/add-or-update-payee-info", null);
        payee(r, "/api/cf/v4/add-or-update-hospital-payee-info", "LOCATION_HOSPITAL_ACCOUNT");
        payee(r, "/api/cf/v4/add-or-update-charity-payee-info", "charitable_organization");
        section(r, "/api/cf/v5/add-or-update-credit-supplement-info", "property", "creditSupplementModel");
        section(r, "/api/cf/v4/update-first-approve-info", "firstApprove", "param");
        section(r, "/api/cf/v4/drawcash/apply-draw-cash", "withdraw", "param");
        r.put("/api/cf/v4/add-or-update-base-info-attachment", c -> owned(c, (user, kept) -> {
            JsonObject base = object(kept, "base");
            base.add("attachments", listOf(c.param("attachments")));
            return saved(kept, "base", base);
        }));
        r.put("/api/cf/v4/submit-for-review", c -> owned(c, (user, kept) -> {
            kept.addProperty("status", "submitted");
            kept.addProperty("submitTime", System.currentTimeMillis());
            store().message(string(user, "userId", ""), "筹款已提交审核",
                    "您的筹款《" + string(object(kept, "base"), "title", "") + "》已提交，请等待审核。", "");
            return ok(new JsonObject());
        }));
        r.put("/api/cf/v4/finish-v2", c -> owned(c, (user, kept) -> {
            kept.addProperty("status", "finished");
            kept.addProperty("finishTime", System.currentTimeMillis());
            return ok(new JsonObject());
        }));
        r.put("/api/cf/v4/add-templatize-base-info", c -> {
            JsonObject param = c.jsonParam("param");
            store().record("autoRaise", param);
            JsonObject template = copyOf(object(store().seed, "raiseTemplate"));
            String text = template.toString();
            for (Map.Entry<String, JsonElement> e : param.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    text = text.replace("{" + e.getKey() + "}", e.getValue().getAsString().replace("\"", "\\\""));
                }
            }
            return ok(new JsonParser().parse(text));
        });
        r.put("/api/cf/v4/report/submit-add-trust", c -> owned(c, (user, kept) -> {
            JsonObject supplement = new JsonObject();
            JsonObject trust = new JsonObject();
            trust.addProperty("content", c.param("content"));
            trust.addProperty("operatorContent", "");
            supplement.add("cfReportAddTrust", trust);
            supplement.add("imageList", listOf(c.param("imageUrls")));
            kept.add("supplement", supplement);
            return ok(new JsonObject());
        }));
        ReplacementServer.Handler progress = c -> owned(c, (user, kept) -> {
            JsonObject entry = c.params();
            entry.addProperty("needAudit", c.path.endsWith("add-need-audit-progress"));
            entry.addProperty("createTime", System.currentTimeMillis());
            if (!kept.has("progress")) {
                kept.add("progress", new JsonArray());
            }
            kept.getAsJsonArray("progress").add(entry);
            return ok(new JsonObject());
        });
        r.put("/api/cf/v4/progress/add", progress);
        r.put("/api/cf/v4/progress/add-need-audit-progress", progress);
        r.put("/api/cf/v4/refund/apply-refund", c -> owned(c, (user, kept) -> {
            if (c.param("reason") == null || c.param("reason").trim().isEmpty()) {
                return fail("1", "请填写退款原因");
            }
            JsonObject refund = new JsonObject();
            refund.addProperty("reason", c.param("reason"));
            refund.addProperty("applyTime", System.currentTimeMillis());
            kept.add("refund", refund);
            return ok(new JsonObject());
        }));
        // Saves the withdraw form as a draft (the form prefills from it); a message as data
        // refuses it (the app shows it), null data lets the app go on to apply.
        r.put("/api/cf/v4/drawcash/check-apply-base-info", c -> owned(c, (user, kept) -> {
            if (statusCode(kept) != 2) {
                return ok("筹款尚未审核通过，不能提现");
            }
            JsonObject form = c.jsonParam("param");
            if (form.entrySet().isEmpty()) {
                return ok("提交的内容为空");
            }
            form.remove("infoUuid");
            kept.add("withdrawDraft", form);
            return ok(null);
        }));
        r.put("/api/cf/v4/stat/save-cfbase-info", c -> {
            JsonObject user = user(c);
            if (user == null) {
                return loginFirst();
            }
            JsonObject draft = c.params();
            draft.addProperty("id", string(user, "userId", ""));
            store().drafts.put(string(user, "userId", ""), draft);
            return ok(store().drafts.size());
        });
        // Reads: what was kept.
        r.put("/api/cf/v4/stat/get-cfbase-info", c -> {
            JsonObject user = user(c);
            if (user == null) {
                return loginFirst();
            }
            JsonObject draft = store().drafts.get(string(user, "userId", ""));
            return ok(draft == null ? new JsonObject() : draft);
        });
        r.put("/api/cf/v4/get-base-info", c -> owned(c, (user, kept) -> {
            if (!kept.has("base")) {
                return ok(null);
            }
            JsonObject section = copyOf(object(kept, "base"));
            section.addProperty("infoUuid", string(kept, "infoUuid", ""));
            if ("rejected".equals(string(kept, "status", ""))) {
                section.add("rejectDetails", rejectDetails(kept));
            }
            return ok(section);
        }));
        read(r, "/api/cf/v4/get-patient-info", "patient");
        // The treatment as saved, with the city of each picked hospital where the form reads it
        // back (hospital.cityId / diagnoseHospital.cityId).
        r.put("/api/cf/v4/get-treatment-info", c -> owned(c, (user, kept) -> {
            if (!kept.has("treatment")) {
                return ok(null);
            }
            JsonObject section = copyOf(object(kept, "treatment"));
            section.addProperty("infoUuid", string(kept, "infoUuid", ""));
            for (String hospital : new String[]{"hospital", "diagnoseHospital"}) {
                JsonObject location = new JsonObject();
                location.addProperty("cityId", (long) parseDouble(string(section, hospital + "CityId", "0")));
                section.add(hospital, location);
            }
            return ok(section);
        }));
        read(r, "/api/cf/v4/get-payee-info", "payee");
        read(r, "/api/cf/v5/get-credit-supplement-info", "property");
        // The withdraw request applied for, else its saved draft, else nothing (data null).
        r.put("/api/cf/v4/drawcash/get-apply-draw-info", c -> owned(c, (user, kept) -> {
            JsonObject form = kept.has("withdraw") ? object(kept, "withdraw") : kept.has("withdrawDraft") ? object(kept, "withdrawDraft") : null;
            if (form == null) {
                return ok(null);
            }
            form = copyOf(form);
            form.addProperty("infoUuid", string(kept, "infoUuid", ""));
            return ok(form);
        }));
        ReplacementServer.Handler firstApprove = c -> owned(c, (user, kept) -> {
            // The first-audit form went in with the base info; later changes are kept apart.
            JsonObject form = merge(copyOf(object(kept, "base")), object(kept, "firstApprove"));
            form.addProperty("infoUuid", string(kept, "infoUuid", ""));
            boolean editable = "draft".equals(string(kept, "status", "draft")) || "rejected".equals(string(kept, "status", ""));
            form.addProperty("canEdit", editable);
            JsonArray editTypes = new JsonArray();
            for (int type : editable ? new int[]{1, 2, 3, 5} : new int[]{4}) {
                editTypes.add(type);
            }
            form.add("canEditTypes", editTypes);
            form.addProperty("rejectSize", 0);
            if ("rejected".equals(string(kept, "status", ""))) {
                form.addProperty("rejectMessage", string(kept, "rejectMessage", ""));
            }
            return ok(form);
        });
        r.put("/api/cf/v4/get-first-approve-info", firstApprove);
        r.put("/api/cf/v4/get-first-approve-show", firstApprove);
        r.put("/api/cf/v4/get-first-approve-status", c -> owned(c, (user, kept) -> {
            JsonObject status = new JsonObject();
            status.addProperty("status", string(kept, "status", "draft"));
            return ok(status);
        }));
        r.put("/api/cf/v5/case-info/initial-audit/get-initial-info", c -> owned(c, (user, kept) -> {
            boolean submitted = !"draft".equals(string(kept, "status", "draft"));
            JsonObject audit = new JsonObject();
            audit.addProperty("initialAuditStatusCode", submitted ? 1 : 0);
            audit.addProperty("initialAuditStatus", submitted ? "审核中" : "未提交");
            audit.addProperty("onInitialAudit", submitted);
            if ("rejected".equals(string(kept, "status", ""))) {
                // The initial audit sent back both parts: the raise (title, story, pictures) and the first audit.
                JsonObject option = new JsonObject();
                option.addProperty("baseInfoStatus", "REJECT");
                option.addProperty("firstApproveStatus", "REJECT");
                option.add("rejectDetail", rejectDetails(kept));
                audit.add("initialAuditRejectOption", option);
            }
            return ok(audit);
        }));
        r.put("/api/cf/v5/get-info-status-v2", c -> owned(c, (user, kept) -> {
            JsonArray list = new JsonArray();
            for (String[] s : SECTIONS) {
                JsonObject entry = new JsonObject();
                entry.addProperty("dataTypeName", s[1]);
                entry.addProperty("dataStatus", kept.has(s[0]) ? "SAVED" : "UN_SAVE");
                list.add(entry);
            }
            JsonObject data = new JsonObject();
            data.add("dataList", list);
            return ok(data);
        }));
        r.put("/api/cf/v4/get-info-status", c -> owned(c, (user, kept) -> ok(raiseItem(kept))));
        r.put("/api/cf/v4/drawcash/get-withdraw-base-info", c -> owned(c, (user, kept) -> {
            JsonObject data = new JsonObject();
            JsonObject base = new JsonObject();
            base.addProperty("status", statusCode(kept));
            base.addProperty("amount", kept.has("amount") ? kept.get("amount").getAsInt() : 0);
            data.add("baseInfo", base);
            // 1 applied, 2 passed (the audit of the request is back-office work: "withdrawPassed").
            data.addProperty("applyDrawStatus", !kept.has("withdraw") ? 0 : kept.has("withdrawPassed") ? 2 : 1);
            data.addProperty("applyRefundStatus", kept.has("refund") ? "1" : "0");
            data.addProperty("rejectReason", "");
            return ok(data);
        }));
        r.put("/api/cf/v4/report/get-add-trust-info", c -> owned(c, (user, kept) -> ok(object(kept, "supplement"))));
        r.put("/api/cf/v4/get-list", c -> {
            JsonObject user = user(c);
            if (user == null) {
                return loginFirst();
            }
            JsonArray list = new JsonArray();
            for (JsonObject kept : store().casesOf(user)) {
                list.add(raiseItem(kept));
            }
            return ok(list);
        });
        r.put("/api/cf/v4/get-last-reject-case", c -> {
            JsonObject user = user(c);
            if (user == null) {
                return loginFirst();
            }
            for (JsonObject kept : store().casesOf(user)) {
                if ("rejected".equals(string(kept, "status", ""))) {
                    JsonObject reject = new JsonObject();
                    reject.addProperty("infoId", string(kept, "infoUuid", ""));
                    reject.addProperty("title", string(object(kept, "base"), "title", ""));
                    reject.addProperty("rejectMessage", string(kept, "rejectMessage", ""));
                    reject.addProperty("result", true);
                    return ok(reject);
                }
            }
            // No rejected case: no data (the raise form and the raise list then show no reject).
            return ok(null);
        });
        // Case pages (anyone may read them).
        r.put("/api/cf/v4/get-funding-info", c -> {
            JsonObject kept = caseOf(new JsonObject(), c);
            if (kept == null) {
                return fail("20004", "筹款不存在");
            }
            JsonObject base = object(kept, "base");
            JsonObject detail = new JsonObject();
            JsonObject raiser = new JsonObject();
            raiser.addProperty("nickname", string(kept, "raiserName", ""));
            raiser.addProperty("headImgUrl", string(kept, "userHeadImgUrl", ""));
            detail.add("crowdfundingUserInfo", raiser);
            JsonObject payee = new JsonObject();
            payee.addProperty("payeeName", string(object(kept, "payee"), "payeeName", string(kept, "raiserName", "")));
            detail.add("payeeInfo", payee);
            JsonObject info = new JsonObject();
            info.addProperty("title", string(base, "title", ""));
            info.addProperty("content", string(base, "content", ""));
            info.addProperty("targetAmount", parse(string(base, "targetAmount", "0"), 0));
            info.addProperty("amount", parse(string(kept, "amount", "0"), 0));
            info.addProperty("donationCount", parse(string(kept, "donationCount", "0"), 0));
            detail.add("baseInfo", info);
            return ok(detail);
        });
        r.put("/api/cf/v4/check-owner", c -> {
            JsonObject kept = caseOf(new JsonObject(), c);
            if (kept == null) {
                return fail("20004", "筹款不存在");
            }
            JsonObject owner = new JsonObject();
            JsonObject user = user(c);
            owner.addProperty("isSelf", user != null && owns(user, kept));
            return ok(owner);
        });
        r.put("/api/cf/v4/visit-config", c -> ok(object(store().seed, "visitConfig")));
        // The refund config of a case: the raiser may end it (and ask for a refund) unless a
        // withdraw or a refund is already under way.
        r.put("/api/cf/v4/refund/risk-checkout", c -> {
            JsonObject config = copyOf(object(store().seed, "visitConfig"));
            JsonObject kept = caseOf(new JsonObject(), c);
            JsonObject user = user(c);
            config.addProperty("raiserFinish", kept != null && user != null && owns(user, kept)
                    && !kept.has("withdraw") && !kept.has("refund"));
            return ok(config);
        });
        r.put("/api/cf/v4/is-after-spec-day", c -> {
            JsonObject kept = caseOf(new JsonObject(), c);
            if (kept == null) {
                return fail("20004", "筹款不存在");
            }
            long days = object(store().seed, "rules").get("specDays").getAsLong();
            return ok(System.currentTimeMillis() - kept.get("createTime").getAsLong() > days * 24 * 3600 * 1000);
        });
        r.put("/api/cf/shareinfo/get", c -> {
            JsonObject kept = store().cases.get(c.param("infoId"));
            if (kept == null) {
                return fail("20004", "筹款不存在");
            }
            JsonObject base = object(kept, "base");
            JsonObject share = new JsonObject();
            share.addProperty("title", string(base, "title", ""));
            share.addProperty("content", string(base, "content", ""));
            share.addProperty("picUrl", firstImage(kept));
            share.addProperty("targetUrl", ReplacementServer.baseUrl() + "/cf/contribute/" + string(kept, "infoUuid", ""));
            return ok(share);
        });
        // Image upload (multipart): kept, and served back under /files/.
        r.put("/api/cfm/upload", c -> {
            Call.Part file = c.file();
            if (file == null || file.bytes.length == 0) {
                return fail("1", "请选择图片");
            }
            String name = file.filename == null ? "image" : file.filename.replaceAll("[^A-Za-z0-9._-]", "_");
            String path = "/files/" + (store().files.size() + 1) + "/" + name;
            store().files.put(path, file.bytes);
            store().fileTypes.put(path, file.contentType == null ? "application/octet-stream" : file.contentType);
            JsonObject uploaded = new JsonObject();
            uploaded.addProperty("picture", ReplacementServer.baseUrl() + path);
            return ok(uploaded);
        });
    }

    interface CaseWork {
        Object run(JsonObject user, JsonObject kept) throws Exception;
    }

    /** Runs the work on the caller's own case (infoUuid); answers login or not-found otherwise. */
    private static Object owned(Call c, CaseWork work) throws Exception {
        JsonObject user = user(c);
        if (user == null) {
            return loginFirst();
        }
        JsonObject kept = caseOf(c.jsonParam("param"), c);
        if (kept == null) {
            return fail("20004", "筹款不存在");
        }
        if (!owns(user, kept)) {
            return fail("20001", "无权操作该筹款");
        }
        return work.run(user, kept);
    }

    /**
     * The payee is one of its kinds (a person, the hospital's account, a charity): each save
     * replaces it, and the hospital and charity saves give it their kind (the person form sends
     * its relationType).
     */
    private static void payee(Map<String, ReplacementServer.Handler> r, String path, final String relationType) {
        r.put(path, c -> {
            final JsonObject submitted = c.jsonParam("param");
            if (submitted.entrySet().isEmpty()) {
                return fail("1", "提交的内容为空");
            }
            if (relationType != null) {
                submitted.addProperty("relationType", relationType);
            }
            return owned(c, (user, kept) -> saved(kept, "payee", submitted));
        });
    }

    private static void section(Map<String, ReplacementServer.Handler> r, String path, final String name, final String field) {
        r.put(path, c -> {
            final JsonObject submitted = c.jsonParam(field);
            if (submitted.entrySet().isEmpty()) {
                return fail("1", "提交的内容为空");
            }
            return owned(c, (user, kept) -> {
                JsonObject merged = merge(copyOf(object(kept, name)), submitted);
                if (c.param("channel") != null) {
                    merged.addProperty("channel", c.param("channel"));
                }
                return saved(kept, name, merged);
            });
        });
    }

    private static void read(Map<String, ReplacementServer.Handler> r, String path, final String name) {
        r.put(path, c -> owned(c, (user, kept) -> {
            if (!kept.has(name)) {
                // Never saved: no form to fill in (data null).
                return ok(null);
            }
            JsonObject section = copyOf(object(kept, name));
            section.addProperty("infoUuid", string(kept, "infoUuid", ""));
            return ok(section);
        }));
    }

    private static JsonObject saved(JsonObject kept, String name, JsonObject section) {
        section.remove("infoUuid");
        if ("firstApprove".equals(name) && "rejected".equals(string(kept, "status", ""))) {
            // A rejected case's first audit sent again: back to review.
            kept.addProperty("status", "submitted");
        }
        kept.add(name, section);
        kept.addProperty("updateTime", System.currentTimeMillis());
        JsonObject result = new JsonObject();
        result.addProperty("infoUuid", string(kept, "infoUuid", ""));
        boolean complete = true;
        for (String[] s : SECTIONS) {
            complete &= "property".equals(s[0]) || kept.has(s[0]);
        }
        result.addProperty("showSubmit", complete);
        result.add("extra", JsonNull.INSTANCE);
        return ok(result);
    }

    /** Why each part of a rejected raise went back, by the app's part codes (title 16, story 8, pictures 7). */
    private static JsonObject rejectDetails(JsonObject kept) {
        JsonObject details = new JsonObject();
        for (String part : new String[]{"16", "8", "7"}) {
            JsonArray reasons = new JsonArray();
            reasons.add(string(kept, "rejectMessage", ""));
            details.add(part, reasons);
        }
        return details;
    }

    /** The case the call names (infoUuid in the param JSON, the form or the query), or null. */
    static JsonObject caseOf(JsonObject param, Call c) {
        String uuid = string(param, "infoUuid", null);
        if (uuid == null || uuid.isEmpty()) {
            uuid = c.param("infoUuid");
        }
        return uuid == null ? null : store().cases.get(uuid);
    }

    private static boolean owns(JsonObject user, JsonObject kept) {
        return string(user, "userId", "").equals(string(kept, "ownerId", null));
    }

    private static JsonArray listOf(String text) {
        JsonArray list = new JsonArray();
        if (text == null || text.trim().isEmpty()) {
            return list;
        }
        try {
            JsonElement parsed = new JsonParser().parse(text);
            if (parsed.isJsonArray()) {
                return parsed.getAsJsonArray();
            }
        } catch (RuntimeException notJson) {
            // a comma-separated list
        }
        for (String item : text.split(",")) {
            if (!item.trim().isEmpty()) {
                list.add(item.trim());
            }
        }
        return list;
    }

    private static String firstImage(JsonObject kept) {
        JsonArray attachments = array(object(kept, "base"), "attachments");
        if (attachments.size() > 0) {
            return attachments.get(0).getAsString();
        }
        return string(kept, "imgUrl", "");
    }

    private static int statusCode(JsonObject kept) {
        String status = string(kept, "status", "draft");
        // The app's review codes: 0 not reviewed, 1 rejected, 2 passed (raising, also once ended), 4 submitted.
        return "draft".equals(status) ? 0 : "rejected".equals(status) ? 1 : "submitted".equals(status) ? 4 : 2;
    }

    /**
     * The money state of a case in "my cases": 201 refund applied, 203 refund under way
     * ("refundPassed"), 101 withdraw applied, 103 withdraw passed ("withdrawPassed"), else 0.
     */
    private static int displayStatus(JsonObject kept) {
        if (kept.has("refund")) {
            return kept.has("refundPassed") ? 203 : 201;
        }
        if (kept.has("withdraw")) {
            return kept.has("withdrawPassed") ? 103 : 101;
        }
        return 0;
    }

    /** A home feed card (CaseBean) of a kept case. */
    static JsonObject caseCard(JsonObject kept) {
        JsonObject base = object(kept, "base");
        JsonObject card = new JsonObject();
        card.addProperty("infoUuid", string(kept, "infoUuid", ""));
        card.addProperty("title", string(base, "title", ""));
        card.addProperty("description", string(base, "content", ""));
        card.addProperty("imgUrl", firstImage(kept));
        card.addProperty("donationCount", string(kept, "donationCount", "0"));
        card.addProperty("location", string(kept, "location", ""));
        card.addProperty("disease", string(object(kept, "treatment"), "diseaseName", string(kept, "disease", "")));
        card.addProperty("createTime", day(string(kept, "createTime", "")));
        card.addProperty("userHeadImgUrl", string(kept, "userHeadImgUrl", ""));
        card.addProperty("raiserName", string(kept, "raiserName", ""));
        card.addProperty("targetAmount", yuan(string(base, "targetAmount", "0")));
        card.addProperty("gainAmount", yuan(string(kept, "amount", "0")));
        card.addProperty("infoUrl", ReplacementServer.baseUrl() + "/cf/contribute/" + string(kept, "infoUuid", ""));
        card.addProperty("costTime", string(kept, "costTime", ""));
        return card;
    }

    /** A card's amount as the home feed shows it: "300000" → "300,000元". */
    private static String yuan(String amount) {
        return String.format(java.util.Locale.US, "%,d元", Math.round(parseDouble(amount)));
    }

    /** A card's date as the home feed shows it: ms since the epoch → "2023-11-15" (Beijing time). */
    private static String day(String millis) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone("GMT+08"));
        return millis.isEmpty() ? "" : format.format(new java.util.Date((long) parseDouble(millis)));
    }

    private static double parseDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An entry of "my cases" (RaiseItemInfo) of a kept case. */
    private static JsonObject raiseItem(JsonObject kept) {
        JsonObject base = object(kept, "base");
        JsonObject payee = object(kept, "payee");
        JsonObject item = new JsonObject();
        item.addProperty("id", kept.get("id").getAsInt());
        item.addProperty("infoId", string(kept, "infoUuid", ""));
        item.addProperty("userId", string(kept, "ownerId", ""));
        item.addProperty("userNickName", string(kept, "raiserName", ""));
        item.addProperty("userHeadImgUrl", string(kept, "userHeadImgUrl", ""));
        item.addProperty("title", string(base, "title", ""));
        item.addProperty("content", string(base, "content", ""));
        item.addProperty("titleImg", firstImage(kept));
        item.addProperty("targetAmount", Double.parseDouble(string(base, "targetAmount", "0").isEmpty() ? "0" : string(base, "targetAmount", "0")));
        item.addProperty("amount", kept.get("amount").getAsDouble());
        item.addProperty("donationCount", kept.get("donationCount").getAsInt());
        item.addProperty("createTime", kept.get("createTime").getAsLong());
        item.addProperty("beginTime", kept.get("createTime").getAsLong());
        item.addProperty("endTime", kept.has("finishTime") ? kept.get("finishTime").getAsLong() : kept.get("createTime").getAsLong());
        item.addProperty("payeeName", string(payee, "payeeName", ""));
        item.addProperty("payeeMobile", string(payee, "mobile", ""));
        item.addProperty("status", statusCode(kept));
        item.addProperty("dataStatus", statusCode(kept));
        item.addProperty("displayStatus", displayStatus(kept));
        item.addProperty("hasFinished", "finished".equals(string(kept, "status", "")));
        // The raiser has finished the submission (the case left the draft state).
        item.addProperty("raiserFinish", !"draft".equals(string(kept, "status", "draft")));
        item.addProperty("firstApproveStatus", "rejected".equals(string(kept, "status", "")) ? "APPLY_FAIL"
                : kept.has("firstApprove") ? "APPLYING" : "UN_SAVE");
        return item;
    }

    static List<JsonObject> mine(JsonObject user) {
        return store().casesOf(user);
    }
}
