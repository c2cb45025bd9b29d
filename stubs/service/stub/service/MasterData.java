// A stand-in for the app's SOAP web service (PoultryFarm.asmx) and its image server,
// for runs and tests on this machine: the master data it answers from.
package stub.service;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The data file: '#' lines are comments, "fields|table|Name|Name..." names a table's columns and
 * "table|value|value..." is one of its rows.
 */
class MasterData {

    private final Map<String, List<String>> columns = new HashMap<>();
    private final Map<String, List<Map<String, String>>> tables = new HashMap<>();

    MasterData(Path file) throws IOException {
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            List<String> parts = Arrays.asList(line.split("\\|", -1));
            if (parts.get(0).equals("fields")) {
                columns.put(parts.get(1), parts.subList(2, parts.size()));
                continue;
            }
            List<String> names = columns.get(parts.get(0));
            if (names == null || names.size() != parts.size() - 1) {
                throw new IOException("Line does not match its table's fields: " + line);
            }
            Map<String, String> row = new HashMap<>();
            for (int i = 0; i < names.size(); i++) {
                row.put(names.get(i), parts.get(i + 1).trim());
            }
            tables.computeIfAbsent(parts.get(0), k -> new ArrayList<>()).add(row);
        }
    }

    /** Rows of the table whose fields equal the given values; filters are name, value pairs, an empty value matches all. */
    List<Map<String, String>> rows(String table, String... filters) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : tables.getOrDefault(table, new ArrayList<>())) {
            if (matches(row, filters)) {
                out.add(row);
            }
        }
        return out;
    }

    private static boolean matches(Map<String, String> row, String... filters) {
        for (int i = 0; i < filters.length; i += 2) {
            String value = filters[i + 1];
            if (value != null && !value.isEmpty() && !value.equals(row.get(filters[i]))) {
                return false;
            }
        }
        return true;
    }

    /** The first row of the table with that field value, or an empty row. */
    Map<String, String> one(String table, String field, String value) {
        for (Map<String, String> row : tables.getOrDefault(table, new ArrayList<>())) {
            if (Objects.equals(row.get(field), value)) {
                return row;
            }
        }
        return new HashMap<>();
    }

    /** The matching rows cut to the named fields, in that order. */
    List<Map<String, String>> project(String table, String[] filters, String... fields) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : rows(table, filters)) {
            Map<String, String> o = new LinkedHashMap<>();
            for (String f : fields) {
                o.put(f, row.get(f));
            }
            out.add(o);
        }
        return out;
    }

    /** Authenticate's answer: the user and its PG's district and block when the password is right. */
    Map<String, String> login(String userId, String password) {
        Map<String, String> user = one("user", "UserId", userId);
        boolean ok = password != null && password.equals(user.get("Password"));
        Map<String, String> pg = ok ? one("pg", "PGId", user.get("PGCode")) : new HashMap<>();
        Map<String, String> o = new LinkedHashMap<>();
        o.put("isAuthenticated", String.valueOf(ok));
        o.put("UserId", userId);
        o.put("UserName", ok ? user.get("UserName") : "");
        o.put("DistrictCode", pg.get("DistrictCode"));
        o.put("DistrictName", pg.get("DistrictName"));
        o.put("BlockCode", pg.get("BlockCode"));
        o.put("BlockName", pg.get("BlockName"));
        o.put("PGCode", pg.get("PGId"));
        o.put("PGName", pg.get("PGName"));
        o.put("IMEI", "");
        return o;
    }

    /** SHGs of a PG, or of the PGs in a district and block. */
    List<Map<String, String>> shgs(String pgCode, String distId, String blkId) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> shg : rows("shg", "PGCode", pgCode)) {
            Map<String, String> pg = one("pg", "PGId", shg.get("PGCode"));
            if (!matches(pg, "DistrictCode", distId, "BlockCode", blkId)) {
                continue;
            }
            Map<String, String> o = new LinkedHashMap<>();
            o.put("SHGCode", shg.get("SHGCode"));
            o.put("SHGName", shg.get("SHGName"));
            o.put("PGCode", shg.get("PGCode"));
            o.put("PGName", pg.get("PGName"));
            o.put("VillageName", shg.get("VillageName"));
            out.add(o);
        }
        return out;
    }

    /** Members of an SHG, with their SHG and PG. */
    List<Map<String, String>> members(String shgCode) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> m : rows("member", "SHGCode", shgCode)) {
            Map<String, String> shg = one("shg", "SHGCode", m.get("SHGCode"));
            Map<String, String> o = new LinkedHashMap<>();
            o.put("SHGCode", m.get("SHGCode"));
            o.put("SHGName", shg.get("SHGName"));
            o.put("PGCode", shg.get("PGCode"));
            o.put("PGName", one("pg", "PGId", shg.get("PGCode")).get("PGName"));
            o.put("MemberCode", m.get("MemberCode"));
            o.put("MemberName", m.get("MemberName"));
            o.put("HusbandName", m.get("HusbandName"));
            out.add(o);
        }
        return out;
    }
}
