// Android build steps for Maven, run by gmavenplus at `initialize` (bindings: project, session, log).
//  0. src/main/java, minus the files on the staging exclusion list, linked into the compiled source root
//  1. every resolved AAR (any scope): unpack to target/aars/<g>_<a>/, jetify its classes when they
//     reference android.support.*, and make Maven put its classes.jar on the class path (the artifact's
//     file is swapped for the jar and its handler for the "jar" handler, in memory, for this build only)
//  2. library res made readable by Debian's aapt 1 (AAPT2-only syntax rewritten)
//  3. a merged AndroidManifest.xml (app manifest + library components and permissions)
//  4. aapt package -> target/android/resources.ap_ (binary resources for Robolectric) + R.txt
//  5. R.java for the app packages (all symbols) and each library package (its own R.txt symbols),
//     all with the ids of that one aapt run (final constants), into target/generated-sources/r
//     (added as a compile source root)
//  6. target/test-classes/com/android/tools/test_config.properties for Robolectric
//  7. Kotlin compiler plugins re-linked from the shaded (embeddable) compiler to the plain one
// Properties (pom, or -D to override): android.package, android.extraPackages, android.manifest,
// android.resDirs, android.frameworkRes, android.aapt, android.versionCode/Name, android.stagingExclude,
// android.stagedSources, kotlin.plugins.dir.
import groovy.json.JsonSlurper
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassVisitor
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.MethodVisitor
import org.objectweb.asm.Opcodes
import org.objectweb.asm.commons.ClassRemapper
import org.objectweb.asm.commons.Remapper
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

final long t0 = System.currentTimeMillis()
final File target = new File(project.build.directory)
String prop(String k) { String v = session.userProperties.getProperty(k) ?: project.properties.getProperty(k); if (v == null) throw new IllegalStateException("property $k not set"); v }
File fileOf(String p) { File f = new File(p); f.absolute ? f : new File(project.basedir, p) }

final String appPackage = prop('android.package')
final List<String> extraPackages = prop('android.extraPackages').split(',')*.trim().findAll { it }
final File appManifest = fileOf(prop('android.manifest'))
final List<File> appResDirs = prop('android.resDirs').split(';')*.trim().findAll { it }.collect { fileOf(it) }.findAll { it.directory }
final File frameworkRes = new File(prop('android.frameworkRes'))
final String aapt = prop('android.aapt')
final File aarRoot = new File(target, 'aars')
final File outDir = new File(target, 'android')
final File rDir = new File(target, 'generated-sources/r')
outDir.mkdirs()

// ---------------------------------------------------------------- 0. staged sources
// Until every file compiles, the build compiles src/main/java minus the list in android.stagingExclude: one
// path per line relative to src/main/java ('dir/' = the whole folder, '#' starts a comment). The rest is
// symlinked into android.stagedSources, the source root of both compilers.
final File srcRoot = fileOf('src/main/java')
final File staged = fileOf(prop('android.stagedSources'))
List<String> excludes = fileOf(prop('android.stagingExclude')).readLines('UTF-8')
        .collect { it.replaceFirst(/#.*/, '').trim() }.findAll { it }
Set<String> wanted = new TreeSet<>()
Set<String> used = new HashSet<>()
srcRoot.eachFileRecurse(groovy.io.FileType.FILES) { File f ->
    String rel = srcRoot.toPath().relativize(f.toPath()).toString()
    String hit = excludes.find { it.endsWith('/') ? rel.startsWith(it) : rel == it }
    if (hit) used << hit else wanted << rel
}
(excludes - used).each { log.warn("staging: '$it' in ${prop('android.stagingExclude')} matches no file") }
staged.mkdirs()
staged.eachFileRecurse(groovy.io.FileType.FILES) { File f ->
    if (!(staged.toPath().relativize(f.toPath()).toString() in wanted)) f.delete()
}
wanted.each { String rel ->
    def link = new File(staged, rel).toPath()
    if (java.nio.file.Files.isSymbolicLink(link)) return
    link.parent.toFile().mkdirs()
    java.nio.file.Files.createSymbolicLink(link, new File(srcRoot, rel).toPath())
}
log.info("staging: ${wanted.size()} source files compiled, ${used.size()} exclusion entries in use")

// ---------------------------------------------------------------- helpers
void unzip(File zip, File dest) {
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { ZipEntry e ->
            File f = new File(dest, e.name)
            if (!f.canonicalPath.startsWith(dest.canonicalPath)) return
            if (e.directory) { f.mkdirs(); return }
            f.parentFile.mkdirs()
            f.withOutputStream { o -> z.getInputStream(e).withCloseable { i -> o << i } }
        }
    }
}

// empties void methods named "owner.name" (internal owner name)
class StubMethods extends ClassVisitor {
    Set<String> stubs; String owner
    StubMethods(ClassVisitor cv, Set<String> stubs) { super(Opcodes.ASM9, cv); this.stubs = stubs }
    @Override void visit(int v, int a, String name, String sig, String sup, String[] itf) { owner = name; super.visit(v, a, name, sig, sup, itf) }
    @Override MethodVisitor visitMethod(int acc, String name, String desc, String sig, String[] exc) {
        MethodVisitor mv = super.visitMethod(acc, name, desc, sig, exc)
        if (!("${owner}.${name}".toString() in stubs) || !desc.endsWith(')V')) return mv
        mv.visitCode(); mv.visitInsn(Opcodes.RETURN); mv.visitMaxs(0, 0); mv.visitEnd()
        null
    }
}

// copy jar(s) into one jar, passing every .class through the remapper (if any); first entry wins
void rewriteJars(List<File> ins, File out, Remapper remapper, Set<String> stubs = null) {
    Set<String> seen = new HashSet<>()
    out.parentFile.mkdirs()
    new ZipOutputStream(new FileOutputStream(out)).withCloseable { zo ->
        ins.each { File jar ->
            new ZipFile(jar).withCloseable { z ->
                z.entries().each { ZipEntry e ->
                    if (e.directory || !seen.add(e.name)) return
                    byte[] b = z.getInputStream(e).bytes
                    if (remapper != null && e.name.endsWith('.class')) {
                        ClassReader cr = new ClassReader(b)
                        ClassWriter cw = new ClassWriter(stubs ? ClassWriter.COMPUTE_MAXS : 0)
                        ClassVisitor cv = new ClassRemapper(cw, remapper)
                        cr.accept(stubs ? new StubMethods(cv, stubs) : cv, 0)
                        b = cw.toByteArray()
                    }
                    zo.putNextEntry(new ZipEntry(e.name)); zo.write(b); zo.closeEntry()
                }
            }
        }
    }
}

boolean jarMentions(File jar, String needle) {
    byte[] n = needle.getBytes('ISO-8859-1')
    new ZipFile(jar).withCloseable { z ->
        z.entries().find { ZipEntry e ->
            if (!e.name.endsWith('.class')) return false
            String s = new String(z.getInputStream(e).bytes, 'ISO-8859-1')
            s.contains(needle)
        } != null
    }
}

// support -> androidx type map from jetifier-core's own config (map.types, ~1900 entries)
@groovy.transform.Field Map<String, String> jetifierTypes = null
Map<String, String> jetifierMap() {
    if (jetifierTypes == null) {
        String text = this.class.classLoader.getResource('default.generated.config').text
        text = text.readLines().findAll { !it.trim().startsWith('#') }.join('\n')
        jetifierTypes = new JsonSlurper().parseText(text).map.types as Map<String, String>
    }
    jetifierTypes
}

class TypeMapRemapper extends Remapper {
    Map<String, String> types; List<List<String>> prefixes = []
    @Override String map(String name) {
        String m = types?.get(name)
        if (m != null) return m
        int d = name.indexOf('$')
        if (d > 0 && types?.get(name.substring(0, d)) != null) return types.get(name.substring(0, d)) + name.substring(d)
        for (List<String> p : prefixes) if (name.startsWith(p[0])) return p[1] + name.substring(p[0].length())
        name
    }
}

// ARouter finds its generated route tables by scanning the APK's dex files; the arouter-register Gradle plugin
// instead adds a register("...") call per table to LogisticsCenter.loadRouterMap(). Same here, at build time:
// the tables of arouter-api itself and those in the staged sources.
List<String> routeClasses = ['ARouter$$Root$$arouterapi', 'ARouter$$Providers$$arouterapi'] +
        wanted.findAll { it.startsWith('com/alibaba/android/arouter/routes/ARouter$$') && !it.contains('$$Group$$') }
              .collect { it.replaceFirst(/.*\//, '').replaceFirst(/\.java$/, '') }.sort()
routeClasses = routeClasses.collect { 'com.alibaba.android.arouter.routes.' + it }

class RegisterCalls extends MethodVisitor {
    List<String> names
    RegisterCalls(MethodVisitor mv, List<String> names) { super(Opcodes.ASM9, mv); this.names = names }
    @Override void visitInsn(int op) {
        if (op == Opcodes.RETURN) names.each { String n ->
            mv.visitLdcInsn(n)
            mv.visitMethodInsn(Opcodes.INVOKESTATIC, 'com/alibaba/android/arouter/core/LogisticsCenter', 'register', '(Ljava/lang/String;)V', false)
        }
        mv.visitInsn(op)
    }
}

class RegisterRoutes extends ClassVisitor {
    List<String> names
    RegisterRoutes(ClassVisitor cv, List<String> names) { super(Opcodes.ASM9, cv); this.names = names }
    @Override MethodVisitor visitMethod(int acc, String name, String desc, String sig, String[] exc) {
        MethodVisitor mv = super.visitMethod(acc, name, desc, sig, exc)
        name == 'loadRouterMap' && desc == '()V' ? new RegisterCalls(mv, names) : mv
    }
}

void registerRoutes(File jar, List<String> names) {
    File tmp = new File(jar.path + '.tmp')
    tmp.parentFile.mkdirs()
    new ZipOutputStream(new FileOutputStream(tmp)).withCloseable { zo ->
        new ZipFile(jar).withCloseable { z ->
            z.entries().each { ZipEntry e ->
                byte[] b = z.getInputStream(e).bytes
                if (e.name == 'com/alibaba/android/arouter/core/LogisticsCenter.class') {
                    ClassWriter cw = new ClassWriter(ClassWriter.COMPUTE_MAXS)
                    new ClassReader(b).accept(new RegisterRoutes(cw, names), 0)
                    b = cw.toByteArray()
                }
                zo.putNextEntry(new ZipEntry(e.name)); zo.write(b); zo.closeEntry()
            }
        }
    }
    jar.delete(); tmp.renameTo(jar)
}

// ---------------------------------------------------------------- 1. AARs
final DefaultArtifactHandler jarHandler = new DefaultArtifactHandler('jar')
jarHandler.extension = 'jar'; jarHandler.language = 'java'; jarHandler.addedToClasspath = true
final String STAMP_VERSION = 'v5'
List<Map> libs = []   // AARs that go into the app's resources (compile/runtime scope), in resolution order
project.artifacts.each { a ->
    if (a.type != 'aar') return
    File dir = new File(aarRoot, "${a.groupId}_${a.artifactId}")
    File stamp = new File(dir, '.stamp')
    String key = "${STAMP_VERSION}|${a.file.absolutePath}|${a.file.length()}|${a.file.lastModified()}|${a.artifactId == 'arouter-api' ? routeClasses : ''}"
    File classesOut = new File(dir, 'classes-final.jar')
    if (!stamp.file || stamp.text != key) {
        dir.deleteDir(); dir.mkdirs()
        unzip(a.file, dir)
        List<File> jars = [new File(dir, 'classes.jar')].findAll { it.file }
        File libsDir = new File(dir, 'libs')
        if (libsDir.directory) jars.addAll(libsDir.listFiles().findAll { it.name.endsWith('.jar') }.sort())
        // like Jetifier: only pre-AndroidX libraries (androidx.core itself keeps android.support.v4.* AIDL
        // classes, which must stay), and never a type the library defines itself
        boolean jetify = !a.groupId.startsWith('androidx.') && jars.any { jarMentions(it, 'android/support/') } &&
                !jars.any { jarMentions(it, 'androidx/') }
        if (jetify) log.info("jetifying ${a.groupId}:${a.artifactId}:${a.version}")
        if (jars.isEmpty()) {   // resource-only AAR: an empty jar keeps the class path simple
            rewriteJars([], classesOut, null)
        } else if (jetify || jars.size() > 1) {
            Set<String> own = new HashSet<>()
            jars.each { j -> new ZipFile(j).withCloseable { z -> z.entries().each { e -> if (e.name.endsWith('.class')) own << e.name[0..-7] } } }
            rewriteJars(jars, classesOut, jetify ? new TypeMapRemapper(types: jetifierMap().findAll { k, v -> !(k in own) }) : null)
        } else {
            jars[0].renameTo(classesOut)
        }
        if (a.artifactId == 'arouter-api') registerRoutes(classesOut, routeClasses)
        // res: make it digestible for aapt 1
        File res = new File(dir, 'res')
        if (res.directory && res.list().length > 0) sanitizeRes(res, new File(dir, 'res-aapt1'), jetify ? jetifierMap() : null)
        new File(dir, 'jetified').text = "$jetify"
        stamp.text = key
    }
    a.file = classesOut
    a.artifactHandler = jarHandler
    if (a.scope in ['compile', 'runtime']) {
        File mf = new File(dir, 'AndroidManifest.xml')
        String pkg = mf.file ? (mf.text =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null } : null
        libs << [artifact: a, dir: dir, pkg: pkg, manifest: mf, res: new File(dir, 'res-aapt1'),
                 rtxt: new File(dir, 'R.txt'), assets: new File(dir, 'assets')]
    }
}

// AAPT2-era resources -> aapt 1 (used for library AND app res):
//   <id name=".."/>                              -> <item type="id" name=".."/>
//   <attr name="android:x" format=".."/> in a styleable -> format dropped (aapt 1: "already defined")
//   @id/x in layouts etc. (forward references)   -> @+id/x (aapt 1 needs the id declared before use)
//   <aapt:attr name="android:drawable"> inline XML  -> extracted to its own file, referenced by @type/name
//   jetified libraries: android.support.* view class names in XML -> androidx
// Incremental: a file is rewritten only when its source is newer; files gone from the source are removed.
void sanitizeRes(File src, File dst, Map<String, String> jetify) {
    Map<String, String> dotted = jetify?.collectEntries { k, v -> [(k.replace('/', '.')): v.replace('/', '.')] }
    Set<String> keep = new HashSet<>()
    src.eachFileRecurse { File f ->
        String rel = src.toPath().relativize(f.toPath()).toString()
        File out = new File(dst, rel)
        if (f.directory) { out.mkdirs(); return }
        keep << rel
        if (out.file && out.lastModified() == f.lastModified()) return
        out.parentFile.mkdirs()
        if (!f.name.endsWith('.xml')) { out.bytes = f.bytes; out.setLastModified(f.lastModified()); return }
        String t = f.getText('UTF-8')
        String dirName = f.parentFile.name
        if (dirName == 'values' || dirName.startsWith('values-')) {
            t = t.replaceAll(/<id(\s+name="[^"]+")\s*\/>/, '<item type="id"$1/>')
            t = t.replaceAll(/<id(\s+name="[^"]+")\s*>\s*<\/id>/, '<item type="id"$1/>')
            t = t.replaceAll(/<attr\b[^>]*\bname="android:[^"]+"[^>]*>/) { String m -> m.replaceAll(/\s+format="[^"]*"/, '') }
        } else {
            t = t.replaceAll(/"@id\//, '"@+id/')
            if (t.contains('http://schemas.android.com/aapt')) t = extractInlineXml(f, t, out.parentFile, keep, src.toPath().relativize(f.parentFile.toPath()).toString())
        }
        if (dotted != null && t.contains('android.support.')) {
            t = t.replaceAll(/android\.support\.[A-Za-z0-9_.$]+/) { String m -> dotted.get(m) ?: m }
        }
        out.setText(t, 'UTF-8')
        out.setLastModified(f.lastModified())
    }
    if (dst.directory) dst.eachFileRecurse(groovy.io.FileType.FILES) { File o ->
        String rel = dst.toPath().relativize(o.toPath()).toString()
        if (!(rel in keep) && !rel.contains('__')) o.delete()
    }
}

String extractInlineXml(File f, String text, File outTypeDir, Set<String> keep = null, String relDir = null) {
    String AAPT = 'http://schemas.android.com/aapt', ANDROID = 'http://schemas.android.com/apk/res/android'
    def dbf = DocumentBuilderFactory.newInstance(); dbf.namespaceAware = true
    def doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes('UTF-8')))
    String base = f.name.replaceFirst(/\.xml$/, '')
    String type = f.parentFile.name.replaceFirst(/-.*$/, '')
    int n = 0
    def nodes = doc.getElementsByTagNameNS(AAPT, 'attr')
    while (nodes.length > 0) {
        def attrEl = nodes.item(0)
        def parent = attrEl.parentNode
        def child = (0..<attrEl.childNodes.length).collect { attrEl.childNodes.item(it) }.find { it.nodeType == 1 }
        String name = "${base}__${n++}"
        def sub = dbf.newDocumentBuilder().newDocument()
        def imported = sub.importNode(child, true)
        sub.appendChild(imported)
        // namespaces used in the fragment must be declared on its new root
        (imported as org.w3c.dom.Element).setAttributeNS('http://www.w3.org/2000/xmlns/', 'xmlns:android', ANDROID)
        new File(outTypeDir, name + '.xml').setText(extractInlineXml(new File(f.parentFile, name + '.xml'), toXml(sub), outTypeDir, keep, relDir), 'UTF-8')
        String attrName = attrEl.getAttribute('name')
        if (attrName.startsWith('android:')) (parent as org.w3c.dom.Element).setAttributeNS(ANDROID, attrName, "@${type}/${name}")
        else (parent as org.w3c.dom.Element).setAttribute(attrName, "@${type}/${name}")
        parent.removeChild(attrEl)
    }
    toXml(doc)
}

String toXml(def doc) {
    def tf = TransformerFactory.newInstance().newTransformer()
    tf.setOutputProperty(OutputKeys.ENCODING, 'UTF-8')
    def sw = new StringWriter(); tf.transform(new DOMSource(doc), new StreamResult(sw)); sw.toString()
}

// ---------------------------------------------------------------- 3. merged manifest
File mergedManifest = new File(outDir, 'AndroidManifest.xml')
if (true) {
    String ANDROID = 'http://schemas.android.com/apk/res/android', TOOLS = 'http://schemas.android.com/tools'
    def dbf = DocumentBuilderFactory.newInstance(); dbf.namespaceAware = true
    def parse = { File mf -> dbf.newDocumentBuilder().parse(new ByteArrayInputStream(mf.getText('UTF-8').replace('${applicationId}', appPackage).getBytes('UTF-8'))) }
    def doc = parse(appManifest)
    def root = doc.documentElement
    def app = root.getElementsByTagName('application').item(0)
    def names = { def parent, String tag -> (0..<parent.childNodes.length).collect { parent.childNodes.item(it) }.findAll { it.nodeType == 1 && it.nodeName == tag }.collect { it.getAttributeNS(ANDROID, 'name') } as Set }
    libs.each { lib ->
        if (!lib.manifest.file) return
        def ld = parse(lib.manifest).documentElement
        (0..<ld.childNodes.length).collect { ld.childNodes.item(it) }.findAll { it.nodeType == 1 }.each { el ->
            if (el.nodeName in ['uses-permission', 'permission', 'uses-feature'] && !(el.getAttributeNS(ANDROID, 'name') in names(root, el.nodeName)))
                root.insertBefore(doc.importNode(el, true), app)
            if (el.nodeName == 'application') {
                (0..<el.childNodes.length).collect { el.childNodes.item(it) }.findAll { it.nodeType == 1 }.each { c ->
                    String n = c.getAttributeNS(ANDROID, 'name')
                    if (n.startsWith('.')) c.setAttributeNS(ANDROID, 'android:name', lib.pkg + n)
                    if (!(c.getAttributeNS(ANDROID, 'name') in names(app, c.nodeName))) app.appendChild(doc.importNode(c, true))
                }
            }
        }
    }
    // tools:* attributes are merger instructions; aapt should not see them
    def all = doc.getElementsByTagName('*')
    (0..<all.length).each { i ->
        def e = all.item(i); def rm = []
        (0..<e.attributes.length).each { j -> def at = e.attributes.item(j); if (at.namespaceURI == TOOLS) rm << at }
        rm.each { e.removeAttributeNode(it) }
    }
    String xml = toXml(doc)
    if (!mergedManifest.file || mergedManifest.text != xml) mergedManifest.text = xml
}

// ---------------------------------------------------------------- 4. aapt
File apk = new File(outDir, 'resources.ap_')
File rTxt = new File(outDir, 'R.txt')
List<File> libRes = libs.findAll { it.res.directory }.collect { it.res }
List<File> appResAapt = []
appResDirs.eachWithIndex { File d, int i -> File o = new File(outDir, "res/${i}-${d.parentFile.name}"); sanitizeRes(d, o, null); appResAapt << o }
List<File> assets = ([fileOf('src/main/assets')] + libs*.assets).findAll { it.directory && it.list().length > 0 }
List<String> cmd = [aapt, 'package', '-f', '--auto-add-overlay',
                    '--version-code', prop('android.versionCode'), '--version-name', prop('android.versionName'),
                    '-M', mergedManifest.path, '-I', frameworkRes.path,
                    '-F', apk.path, '-J', new File(outDir, 'aapt-r').with { mkdirs(); path }, '--output-text-symbols', outDir.path]
(appResAapt + libRes).each { cmd += ['-S', it.path] }
assets.each { cmd += ['-A', it.path] }
// inputs fingerprint: skip aapt when nothing changed
def fp = new StringBuilder(cmd.join(' '))
([mergedManifest] + appResAapt + libRes + assets).each { File r ->
    if (r.file) fp << "\n${r.path}:${r.length()}:${r.lastModified()}"
    else r.eachFileRecurse(groovy.io.FileType.FILES) { fp << "\n${it.path}:${it.length()}:${it.lastModified()}" }
}
File fpFile = new File(outDir, 'aapt.inputs')
if (apk.file && rTxt.file && fpFile.file && fpFile.text == fp.toString()) {
    log.info('aapt: up to date')
} else {
    log.info("aapt: ${appResDirs.size()} app + ${libRes.size()} library res dirs")
    def proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
    String output = proc.inputStream.text
    int rc = proc.waitFor()
    if (output.trim()) { if (rc != 0) log.error(output.trim()) else log.info(output.trim()) }
    if (rc != 0) throw new IllegalStateException("aapt failed ($rc): ${cmd.join(' ')}")
    fpFile.text = fp.toString()
}

// ---------------------------------------------------------------- 5. R classes
// R.txt lines: "int attr foo 0x7f010000", "int[] styleable Bar { 0x7f010000, 0x0101000e }", "int styleable Bar_foo 0"
Map<String, Map<String, String>> symbols = new TreeMap<>()   // type -> name -> "int x = ..." declaration
rTxt.eachLine { String line ->
    def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (!m.matches()) return
    String jt = m.group(1), type = m.group(2), name = m.group(3), value = m.group(4).trim()
    symbols.computeIfAbsent(type) { new TreeMap<>() }[name] = jt == 'int' ? "public static final int ${name} = ${value};" : "public static final int[] ${name} = ${value};"
}
void writeR(File rDir, String pkg, Map<String, Map<String, String>> syms) {
    StringBuilder sb = new StringBuilder("/* generated by build/android.groovy from aapt's R.txt */\npackage ${pkg};\n\npublic final class R {\n")
    syms.each { type, decls ->
        if (decls.isEmpty()) return
        sb << "  public static final class ${type} {\n"
        decls.values().each { sb << '    ' << it << '\n' }
        sb << '  }\n'
    }
    sb << '}\n'
    File f = new File(rDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    String s = sb.toString()
    if (!f.file || f.text != s) f.text = s
}
Set<String> written = new HashSet<>()
([appPackage] + extraPackages).each { writeR(rDir, it, symbols); written << it }
Map<String, Map<String, Map<String, String>>> libSyms = [:]
Map<String, Integer> missing = [:]   // symbols a library's R.txt lists but the final table lacks (e.g. old support-lib R.txt of jetified libs)
libs.each { lib ->
    if (!lib.pkg || lib.pkg in written || !lib.rtxt.file) return
    def mine = libSyms.computeIfAbsent(lib.pkg) { new TreeMap<>() }
    lib.rtxt.eachLine { String line ->
        def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) /
        if (!m.find()) return
        String d = symbols[m.group(2)]?.get(m.group(3))
        if (d == null) { missing[lib.pkg] = (missing[lib.pkg] ?: 0) + 1; log.debug("R: ${lib.pkg} ${m.group(2)}/${m.group(3)} not in the final R.txt") }
        else mine.computeIfAbsent(m.group(2)) { new TreeMap<>() }[m.group(3)] = d
    }
}
libSyms.each { pkg, s -> if (!s.isEmpty()) writeR(rDir, pkg, s) }
if (missing) log.info("R: symbols of library R.txt files missing from the final table (skipped): ${missing}")
if (!project.compileSourceRoots.contains(rDir.path)) project.addCompileSourceRoot(rDir.path)
// stubs/ holds Java as well as Kotlin: javac needs it among its source roots too
File stubsDir = fileOf('stubs')
if (stubsDir.directory && !project.compileSourceRoots.contains(stubsDir.path)) project.addCompileSourceRoot(stubsDir.path)

// ---------------------------------------------------------------- 6. Robolectric's build-system config
File tc = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
tc.parentFile.mkdirs()
tc.text = """# generated by build/android.groovy
android_merged_manifest=${mergedManifest.absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=${appPackage}
"""

// ---------------------------------------------------------------- 7. Kotlin compiler plugins
// The published compiler-plugin jars are linked against kotlin-compiler-embeddable (com.intellij relocated
// to org.jetbrains.kotlin.com.intellij); kotlin-maven-plugin runs the plain kotlin-compiler. Relocate back.
// Since Kotlin 1.8 the android-extensions registrar reports "no longer supported" as an error before
// registering anything; that one call is emptied (the synthetic implementation is still in the jar).
File kp = new File(prop('kotlin.plugins.dir'))
new File(kp, 'shaded').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { File src ->
    File dst = new File(kp, src.name)
    if (dst.file && dst.lastModified() >= src.lastModified()) return
    rewriteJars([src], dst, new TypeMapRemapper(types: [:], prefixes: [['org/jetbrains/kotlin/com/intellij/', 'com/intellij/']]),
                ['org/jetbrains/kotlin/android/synthetic/AndroidComponentRegistrar$Companion.reportRemovedError'] as Set)
}

log.info("android.groovy: ${libs.size()} AARs in the app, done in ${System.currentTimeMillis() - t0} ms")
