# Resource step of the Maven build (generate-sources): unpacks the AARs that Maven copied to
# target/aars, links the app's and the AARs' resources with Debian's aapt, and writes the R classes
# and Robolectric's test_config.properties.
import glob, os, re, shutil, subprocess, zipfile

T = 'target'
CLASSES, GEN = f'{T}/classes', f'{T}/generated-sources/r'
for d in (CLASSES, GEN, f'{T}/test-classes/com/android/tools'):
    os.makedirs(d, exist_ok=True)
shutil.rmtree(f'{T}/res', ignore_errors=True)


def copy_res(src, dst, fix):
    for folder in sorted(os.listdir(src)):
        v = re.search(r'-v(\d+)$', folder)
        if v and int(v.group(1)) >= 30:
            continue
        out = folder.replace('navigation', 'xml')
        os.makedirs(f'{dst}/{out}', exist_ok=True)
        for name in os.listdir(f'{src}/{folder}'):
            path = f'{src}/{folder}/{name}'
            if not name.endswith('.xml'):
                shutil.copy(path, f'{dst}/{out}/{name}')
                continue
            text = open(path, encoding='utf-8').read()
            open(f'{dst}/{out}/{name}', 'w', encoding='utf-8').write(fix(text))


def fix_library(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<attr format="[^"]*" (name="android:)', r'<attr \1', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    return re.sub(r'<attr name="android:lStar"\s*/>', '', text)


libraries = []  # (package, R.txt)
res_dirs = []
for aar in sorted(glob.glob(f'{T}/aars/*.aar')):
    name = os.path.basename(aar)[:-4]
    out = f'{T}/aar/{name}'
    if not os.path.isdir(out):
        zipfile.ZipFile(aar).extractall(out)
        for jar in glob.glob(f'{out}/classes.jar') + glob.glob(f'{out}/libs/*.jar'):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith('MANIFEST.MF') or entry.endswith('module-info.class'):
                        continue
                    z.extract(entry, CLASSES)
    if os.path.isdir(f'{out}/res') and os.listdir(f'{out}/res'):
        copy_res(f'{out}/res', f'{T}/res/{name}', fix_library)
        res_dirs.append(f'{T}/res/{name}')
    package = re.search(r'package="([^"]+)"', open(f'{out}/AndroidManifest.xml').read()).group(1)
    if os.path.exists(f'{out}/R.txt'):
        libraries.append((package, f'{out}/R.txt'))

copy_res('src/main/res', f'{T}/res/app', lambda t: t.replace('@navigation/', '@xml/'))
ids = set()
for path in glob.glob(f'{T}/res/*/*/*.xml'):
    ids.update(re.findall(r'@\+?id/(\w+)', open(path, encoding='utf-8').read()))
os.makedirs(f'{T}/res/ids/values', exist_ok=True)
open(f'{T}/res/ids/values/ids.xml', 'w').write(
    '<resources>' + ''.join(f'<item type="id" name="{i}"/>' for i in sorted(ids)) + '</resources>')

command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', 'src/main/AndroidManifest.xml', '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-S', f'{T}/res/app']
for d in res_dirs + [f'{T}/res/ids']:
    command += ['-S', d]
command += ['-A', 'src/main/assets', '--output-text-symbols', T, '-J', GEN, '-F', f'{T}/resources.ap_']
subprocess.run(command, check=True)

app_package = re.search(r'package="([^"]+)"', open('src/main/AndroidManifest.xml').read()).group(1)
r_java = f'{GEN}/{app_package.replace(".", "/")}/R.java'
source = open(r_java).read()
xml_class = re.search(r'public static final class xml \{.*?\n    \}', source, re.S).group(0)
source = source.replace(xml_class, xml_class + '\n    ' + xml_class.replace('class xml', 'class navigation'))
open(r_java, 'w').write(source)

values = {}
for line in open(f'{T}/R.txt'):
    kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
    values[(rtype, name)] = (kind, value)
for package, r_txt in libraries:
    if package == app_package:
        continue
    types = {}
    for line in open(r_txt):
        parts = line.split(' ', 3)
        if len(parts) == 4 and (parts[1], parts[2]) in values:
            types.setdefault(parts[1], []).append(parts[2])
    body = ''.join(
        f'  public static final class {rtype} {{\n' + ''.join(
            '    public static final {} {} = {};\n'.format(values[(rtype, n)][0], n,
                                                         values[(rtype, n)][1].replace('{ }', '{}'))
            for n in names) + '  }\n' for rtype, names in types.items())
    folder = f'{GEN}/{package.replace(".", "/")}'
    os.makedirs(folder, exist_ok=True)
    open(f'{folder}/R.java', 'w').write(f'package {package};\n\npublic final class R {{\n{body}}}\n')

open(f'{T}/test-classes/com/android/tools/test_config.properties', 'w').write(
    f'android_merged_manifest={os.path.abspath("src/main/AndroidManifest.xml")}\n'
    f'android_resource_apk={os.path.abspath(T + "/resources.ap_")}\n'
    f'android_custom_package={app_package}\n')
