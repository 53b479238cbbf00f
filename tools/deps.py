#!/usr/bin/env python3
"""Builds .build/ for the Maven build: the libraries of tools/deps.txt resolved Gradle-style (highest
version wins, each artifact by its POM's packaging, so AARs too), Maven downloading each; their classes
merged into .build/main-deps.jar and .build/test-deps.jar; the AARs' res folders, edited where Debian's
aapt (aapt1, API 29) rejects what aapt2 takes, compiled with the app's res into .build/resources.ap_
and R classes for the app and each library package (.build/r.jar); and Robolectric's test config."""
import collections, io, os, re, shutil, struct, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
BUILD = os.path.join(ROOT, ".build")
REPO = os.path.expanduser("~/.m2/repository")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Declared in pom.xml instead: surefire looks for JUnit there, and the serialization compiler
# plugin reads the runtime's version from its own jar.
SKIP_MERGE = {"junit:junit", "org.hamcrest:hamcrest-core", "org.hamcrest:hamcrest-library",
              "org.jetbrains.kotlinx:kotlinx-serialization-core-jvm", "org.jetbrains.kotlinx:kotlinx-serialization-json-jvm"}


def vkey(v):
    parts = re.split(r"[.\-]", v)
    key = []
    for p in parts:
        if p.isdigit():
            key.append((2, int(p), ""))
        else:
            q = p.lower()
            rank = {"alpha": -3, "a": -3, "beta": -2, "b": -2, "rc": -1, "cr": -1}.get(re.sub(r"\d+", "", q), 1)
            key.append((rank if rank < 1 else 1, int(re.sub(r"\D", "", q) or 0), q))
    while len(key) < 5:
        key.append((0, 0, ""))
    return key


def plain_version(spec):
    spec = spec.strip()
    if spec[:1] in "[(":
        bounds = spec.strip("[]()").split(",")
        return next(b.strip() for b in bounds if b.strip())
    return spec


class Missing(Exception):
    pass


def pom_path(g, a, v):
    return os.path.join(REPO, g.replace(".", "/"), a, v, "%s-%s.pom" % (a, v))


def strip_ns(root):
    for el in root.iter():
        if isinstance(el.tag, str) and "}" in el.tag:
            el.tag = el.tag.split("}", 1)[1]
    return root


models = {}


def model(g, a, v):
    key = (g, a, v)
    if key in models:
        return models[key]
    path = pom_path(g, a, v)
    if not os.path.exists(path):
        raise Missing(key)
    root = strip_ns(ET.parse(path).getroot())
    props, mgmt = {}, {}
    parent = root.find("parent")
    if parent is not None:
        pm = model(parent.findtext("groupId"), parent.findtext("artifactId"), parent.findtext("version"))
        props.update(pm["props"])
        mgmt.update(pm["mgmt"])
    pr = root.find("properties")
    if pr is not None:
        for el in pr:
            props[el.tag] = (el.text or "").strip()
    props.update({"project.version": v, "version": v, "pom.version": v, "project.groupId": g,
                  "project.parent.version": parent.findtext("version") if parent is not None else v})

    def interp(s):
        for _ in range(5):
            s2 = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
            if s2 == s:
                break
            s = s2
        return s

    # An androidx POM's own managed versions are Gradle's constraints: they take part in the choice.
    constraints = {}
    for d in root.findall("dependencyManagement/dependencies/dependency"):
        dg, da, dv = interp(d.findtext("groupId")), interp(d.findtext("artifactId")), interp(d.findtext("version"))
        if d.findtext("scope") == "import":
            mgmt.update(model(dg, da, plain_version(dv))["mgmt"])
        elif dv:
            mgmt[dg + ":" + da] = dv
            if g.startswith("androidx."):
                constraints[dg + ":" + da] = plain_version(dv)
    deps = []
    for d in root.findall("dependencies/dependency"):
        dg, da = interp(d.findtext("groupId")), interp(d.findtext("artifactId"))
        dv = interp(d.findtext("version")) or mgmt.get(dg + ":" + da)
        scope = d.findtext("scope") or "compile"
        if scope not in ("compile", "runtime") or (d.findtext("optional") or "").strip() == "true":
            continue
        if d.findtext("classifier") or not dv:
            continue
        deps.append((dg + ":" + da, plain_version(dv)))
    m = {"props": props, "mgmt": mgmt, "deps": deps, "constraints": constraints,
         "packaging": root.findtext("packaging") or "jar"}
    models[key] = m
    return m


def mvn_fetch(items):
    """items: (g, a, v, type). Maven downloads each artifact alone (no transitive dependencies)."""
    if not items:
        return
    fetch = os.path.join(BUILD, "fetch")
    os.makedirs(fetch, exist_ok=True)
    deps = "".join(
        "<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type>"
        "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
        "</dependency>" % it for it in sorted(set(items)))
    with open(os.path.join(fetch, "pom.xml"), "w") as f:
        f.write("<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>fetch</artifactId>"
                "<version>1</version><dependencies>%s</dependencies></project>" % deps)
    subprocess.run(["mvn", "-q", "-B", "-f", os.path.join(fetch, "pom.xml"), "dependency:resolve"],
                   stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)


def fetch_poms(keys):
    by_ga = collections.defaultdict(list)
    for g, a, v in keys:
        by_ga[(g, a)].append(v)
    while by_ga:
        batch = [(g, a, vs.pop(), "pom") for (g, a), vs in by_ga.items()]
        by_ga = {k: vs for k, vs in by_ga.items() if vs}
        mvn_fetch(batch)
    for k in keys:
        if not os.path.exists(pom_path(*k)):
            mvn_fetch([k + ("pom",)])


def resolve(roots):
    forced = {ga: v for ga, v in roots}
    selected, unavailable = dict(forced), set()

    def best(ga, vs):
        g, a = ga.split(":")
        ok = [v for v in vs if (g, a, v) not in unavailable]
        if not ok:
            sys.exit("deps.py: Maven serves none of %s %s" % (ga, sorted(vs)))
        return forced.get(ga) or max(ok, key=vkey)

    for _ in range(60):
        missing, cands, seen = set(), collections.defaultdict(set), set()
        queue = collections.deque(ga for ga, _ in roots)
        while queue:
            ga = queue.popleft()
            if ga in seen:
                continue
            seen.add(ga)
            g, a = ga.split(":")
            try:
                m = model(g, a, selected[ga])
            except Missing as e:
                missing.add(e.args[0])
                continue
            for dga, dv in m["deps"]:
                cands[dga].add(dv)
                selected[dga] = best(dga, cands[dga] | ({selected[dga]} if dga in selected else set()))
                queue.append(dga)
            for dga, dv in m["constraints"].items():
                if dga in selected:
                    cands[dga].add(dv)
        if missing:
            fetch_poms(missing)
            for k in missing:
                if not os.path.exists(pom_path(*k)):
                    unavailable.add(k)
                    ga = k[0] + ":" + k[1]
                    if ga in forced:
                        sys.exit("deps.py: Maven could not fetch the POM of %s:%s:%s" % k)
                    selected[ga] = best(ga, cands[ga] | {selected[ga]})
            continue
        changed = False
        for ga, vs in cands.items():
            b = best(ga, vs)
            if b != selected[ga] and ga in seen:
                selected[ga] = b
                changed = True
        if not changed:
            return {ga: selected[ga] for ga in seen}
    sys.exit("deps.py: versions did not settle")


def artifact(ga, v):
    g, a = ga.split(":")
    pack = model(g, a, v)["packaging"]
    if pack == "pom":
        return None
    ext = "aar" if pack == "aar" else "jar"
    return os.path.join(REPO, g.replace(".", "/"), a, v, "%s-%s.%s" % (a, v, ext)), ext


def fetch_artifacts(graph):
    want = []
    for ga, v in graph.items():
        art = artifact(ga, v)
        if art and not os.path.exists(art[0]):
            want.append(tuple(ga.split(":")) + (v, art[1]))
    mvn_fetch(want)
    found = {}
    for ga, v in graph.items():
        art = artifact(ga, v)
        if art is None:
            continue
        if not os.path.exists(art[0]):
            print("deps.py: no artifact for %s:%s (a POM-only module)" % (ga, v), file=sys.stderr)
            continue
        found[ga] = art
    return found


def merge_jars(arts, out):
    seen, services = set(), collections.defaultdict(list)
    tmp = out + ".tmp"
    with zipfile.ZipFile(tmp, "w", zipfile.ZIP_STORED) as zout:
        def add(zin):
            for info in zin.infolist():
                n = info.filename
                if info.is_dir() or re.match(r"META-INF/MANIFEST\.MF$|META-INF/[^/]+\.(SF|RSA|DSA)$|module-info\.class$|.*/module-info\.class$", n):
                    continue
                if n.startswith("META-INF/services/"):
                    services[n].append(zin.read(n).decode().strip())
                    continue
                if n in seen:
                    continue
                seen.add(n)
                zout.writestr(info, zin.read(n))
        for path, ext in arts:
            with zipfile.ZipFile(path) as z:
                if ext == "jar":
                    add(z)
                    continue
                for n in z.namelist():
                    if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                        with zipfile.ZipFile(io.BytesIO(z.read(n))) as zi:
                            add(zi)
        for n, parts in services.items():
            zout.writestr(n, "\n".join(parts) + "\n")
    os.replace(tmp, out)


FW_ATTRS = set()
DROPPED = set()  # (styleable, android attribute) pairs left out for aapt1


def fix_values(text):
    text = re.sub(r"<macro\b.*?</macro>|<macro\b[^>]*/>", "", text, flags=re.S)
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    # An android attribute re-declared in a styleable takes no format here.
    text = re.sub(r'<attr\s[^>]*name="android:[^"]+"[^>]*>',
                  lambda m: re.sub(r'\sformat="[^"]*"', "", m.group(0)), text)
    text = re.sub(r'<dimen\s+name="([^"]+)">\s*(-?[\d.]+)%\s*</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2%</item>', text)
    # Framework attributes newer than API 29 are left out, with the items that set them.
    text = re.sub(r'<item\s+name="android:(\w+)"[^>]*>.*?</item>',
                  lambda m: m.group(0) if m.group(1) in FW_ATTRS else "", text, flags=re.S)
    def styleable(block):
        def drop(m):
            if m.group(1) in FW_ATTRS:
                return m.group(0)
            DROPPED.add((block.group(1), m.group(1)))
            return ""
        return re.sub(r'<attr\s+name="android:(\w+)"[^>]*/>', drop, block.group(0))
    text = re.sub(r'<declare-styleable\s+name="([^"]+)".*?</declare-styleable>', styleable, text, flags=re.S)
    return text


def fix_xml(text):
    text = re.sub(r'\sandroid:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in FW_ATTRS else "", text)
    text = re.sub(r'"@android:attr/(\w+)"', lambda m: m.group(0) if m.group(1) in FW_ATTRS else '"@null"', text)
    return text.replace('"@id/', '"@+id/')


def copy_res(src, dst):
    macros = {}
    for folder in os.listdir(src):
        for name in os.listdir(os.path.join(src, folder)) if folder.startswith("values") else []:
            with open(os.path.join(src, folder, name), encoding="utf-8") as f:
                macros.update(re.findall(r'<macro\s+name="([^"]+)">\s*([^<\s]+)\s*</macro>', f.read()))
    for folder in sorted(os.listdir(src)):
        q = re.search(r"-v(\d+)", folder)
        if q and int(q.group(1)) > 29:
            continue
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            os.makedirs(os.path.join(dst, folder), exist_ok=True)
            out = os.path.join(dst, folder, name)
            if name.endswith(".xml"):
                with open(path, encoding="utf-8") as f:
                    text = f.read()
                text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
                text = fix_values(text) if folder.startswith("values") else fix_xml(text)
                with open(out, "w", encoding="utf-8") as f:
                    f.write(text)
            else:
                shutil.copyfile(path, out)


REFERENCES = (0x01, 0x02, 0x07, 0x08)  # Res_value types that hold a resource id


def fix_value(buf, off, f):
    if buf[off + 3] in REFERENCES:
        struct.pack_into("<I", buf, off + 4, f(struct.unpack_from("<I", buf, off + 4)[0]))


def swap_types_arsc(buf, f, a, b):
    pos = struct.unpack_from("<H", buf, 2)[0]
    while pos < len(buf):
        ctype, hs, size = struct.unpack_from("<HHI", buf, pos)
        if ctype == 0x0200:
            pool = pos + struct.unpack_from("<I", buf, pos + 268)[0]
            offsets = pool + struct.unpack_from("<H", buf, pool + 2)[0]
            oa, ob = offsets + 4 * (a - 1), offsets + 4 * (b - 1)
            buf[oa:oa + 4], buf[ob:ob + 4] = buf[ob:ob + 4], buf[oa:oa + 4]
            sub, end = pos + hs, pos + size
            while sub < end:
                stype, shs, ssize = struct.unpack_from("<HHI", buf, sub)
                if stype in (0x0201, 0x0202):
                    buf[sub + 8] = {a: b, b: a}.get(buf[sub + 8], buf[sub + 8])
                if stype == 0x0201:
                    count, start = struct.unpack_from("<II", buf, sub + 12)
                    for i in range(count):
                        o = struct.unpack_from("<I", buf, sub + shs + 4 * i)[0]
                        if o == 0xFFFFFFFF:
                            continue
                        e = sub + start + o
                        esize, eflags = struct.unpack_from("<HH", buf, e)
                        if eflags & 1:
                            parent, n = struct.unpack_from("<II", buf, e + 8)
                            struct.pack_into("<I", buf, e + 8, f(parent))
                            for j in range(n):
                                m = e + esize + 12 * j
                                struct.pack_into("<I", buf, m, f(struct.unpack_from("<I", buf, m)[0]))
                                fix_value(buf, m + 4, f)
                        else:
                            fix_value(buf, e + esize, f)
                sub += ssize
        pos += size


def swap_types_xml(buf, f):
    if struct.unpack_from("<H", buf, 0)[0] != 0x0003:
        return
    pos = struct.unpack_from("<H", buf, 2)[0]
    while pos < len(buf):
        ctype, hs, size = struct.unpack_from("<HHI", buf, pos)
        if ctype == 0x0180:
            for p in range(pos + hs, pos + size, 4):
                struct.pack_into("<I", buf, p, f(struct.unpack_from("<I", buf, p)[0]))
        elif ctype == 0x0102:
            ext = pos + hs
            start, asize, count = struct.unpack_from("<HHH", buf, ext + 8)
            for i in range(count):
                fix_value(buf, ext + start + i * asize + 12, f)
        elif ctype == 0x0104:
            fix_value(buf, pos + hs + 4, f)
        pos += size


def swap_types(apk, a, b):
    """aapt1 gives attr the type id 1; the app's ids want attr at type b: types 1 and b trade ids in the
    table and in the compiled XML files. Returns the id map, for the R sources."""
    def f(v):
        t = (v >> 16) & 0xFF
        if v >> 24 != 0x7F or t not in (a, b):
            return v
        return (v & 0xFF00FFFF) | ((b if t == a else a) << 16)
    with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(apk + ".tmp", "w") as zout:
        for info in zin.infolist():
            data = bytearray(zin.read(info.filename))
            if info.filename == "resources.arsc":
                swap_types_arsc(data, f, a, b)
            elif info.filename.endswith(".xml"):
                swap_types_xml(data, f)
            zout.writestr(info, bytes(data))
    os.replace(apk + ".tmp", apk)
    return f


def build_resources(aars):
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    FW_ATTRS.update(re.findall(r"spec resource 0x[0-9a-f]+ android:attr/(\w+)", dump))
    resdir = os.path.join(BUILD, "res")
    shutil.rmtree(resdir, ignore_errors=True)
    packages, dirs = [], []
    for ga, (path, _) in sorted(aars.items()):
        out = os.path.join(resdir, ga.replace(":", "_"))
        with zipfile.ZipFile(path) as z:
            manifest = z.read("AndroidManifest.xml").decode()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            names = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
            if not names:
                continue
            z.extractall(os.path.join(BUILD, "aar"), names)
        copy_res(os.path.join(BUILD, "aar", "res"), out)
        shutil.rmtree(os.path.join(BUILD, "aar"))
        dirs.append(out)
    app_res = os.path.join(BUILD, "app-res")
    shutil.rmtree(app_res, ignore_errors=True)
    shutil.copytree(os.path.join(ROOT, "src/main/res"), app_res)
    public = os.path.join(app_res, "values", "public.xml")
    with open(public) as fh:
        text = fh.read()
    attr_type = int(re.search(r'type="attr"[^>]*id="0x7f(..)', text).group(1), 16)
    with open(public, "w") as fh:
        fh.write(re.sub(r'(type="attr"[^>]*id="0x7f)..', r"\g<1>01", text))
    gen = os.path.join(BUILD, "gen")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(BUILD, "resources.ap_"),
           "--extra-packages", ":".join(sorted(set(packages)))]
    for d in [app_res] + dirs:
        cmd += ["-S", d]
    if os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        cmd += ["-A", os.path.join(ROOT, "src/main/assets")]
    subprocess.run(cmd, check=True, stdout=subprocess.DEVNULL)
    ids = swap_types(os.path.join(BUILD, "resources.ap_"), 1, attr_type)
    # The R sources take the swapped ids. Library code reads a left-out android attribute's index: it
    # gets the index of the library's own attribute of that name (androidx.core's lStar for android:lStar).
    for d, _, files in os.walk(gen):
        for name in files:
            path = os.path.join(d, name)
            with open(path) as fh:
                text = fh.read()
            text = re.sub(r"0x7f[0-9a-f]{6}", lambda m: "0x%08x" % ids(int(m.group(0), 16)), text)
            for st, attr in sorted(DROPPED):
                m = re.search(r"public static final int %s_%s = (\d+);" % (st, attr), text)
                if m and "int %s_android_%s " % (st, attr) not in text:
                    text = text.replace(m.group(0), m.group(0) + "\n        public static final int %s_android_%s = %s;"
                                        % (st, attr, m.group(1)))
            with open(path, "w") as fh:
                fh.write(text)
    sources = [os.path.join(d, f) for d, _, fs in os.walk(gen) for f in fs if f.endswith(".java")]
    classes = os.path.join(BUILD, "r-classes")
    shutil.rmtree(classes, ignore_errors=True)
    subprocess.run(["javac", "-nowarn", "-d", classes] + sources, check=True)
    subprocess.run(["jar", "cf", os.path.join(BUILD, "r.jar"), "-C", classes, "."], check=True)
    cfg = os.path.join(BUILD, "test-config", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_resource_apk=%s\n"
                "android_custom_package=com.web2native\n" % (
                    os.path.join(ROOT, "src/main/AndroidManifest.xml"), os.path.join(ROOT, "src/main/assets"),
                    os.path.join(BUILD, "resources.ap_")))


def main():
    os.makedirs(BUILD, exist_ok=True)
    roots = collections.defaultdict(list)
    with open(os.path.join(ROOT, "tools/deps.txt")) as f:
        for line in f:
            if line.strip() and not line.startswith("#"):
                scope, coord = line.split()
                g, a, v = coord.split(":")
                roots[scope].append((g + ":" + a, v))
    main_graph = resolve(roots["main"])
    test_graph = resolve(roots["main"] + roots["test"])
    main_arts = {ga: art for ga, art in fetch_artifacts(main_graph).items() if ga not in SKIP_MERGE}
    test_arts = {ga: art for ga, art in fetch_artifacts(test_graph).items()
                 if ga not in main_graph and ga not in SKIP_MERGE}
    merge_jars([main_arts[ga] for ga in sorted(main_arts)], os.path.join(BUILD, "main-deps.jar"))
    merge_jars([test_arts[ga] for ga in sorted(test_arts)], os.path.join(BUILD, "test-deps.jar"))
    build_resources({ga: art for ga, art in main_arts.items() if art[1] == "aar"})
    with open(os.path.join(BUILD, "versions.txt"), "w") as f:
        for ga in sorted(test_graph):
            f.write("%s:%s%s\n" % (ga, test_graph[ga], "" if ga in main_graph else " (test)"))
    print("deps.py: %d main and %d test artifacts" % (len(main_arts), len(test_arts)))


if __name__ == "__main__":
    main()
