#!/usr/bin/env python3
"""Compute a Gradle-like (highest version wins) transitive closure of Android
(AAR + JAR) dependencies and print it as Maven <dependency> elements, each
with <type> set from the artifact's own <packaging> and all transitive
dependencies excluded (*:*), i.e. a flat, explicit "lock" list.

Why: most AAR publishers' poms (material, constraintlayout, glide, arouter,
rxlifecycle, ...) declare their AAR dependencies without <type>aar</type>,
so Maven looks for a .jar that does not exist and resolution fails.

Usage: tools/aar-closure.py [-r LOCAL_REPO] [-p g:a:v ...] [-x g:a ...] g:a:v ...
  -p  pin a version (wins over anything requested)
  -x  drop an artifact (and what only it brings); g:* drops a whole group
Missing poms are fetched with `mvn dependency:get -Dtransitive=false`.
"""
import argparse, os, re, subprocess, sys
import xml.etree.ElementTree as ET
from collections import defaultdict

NS = '{http://maven.apache.org/POM/4.0.0}'


def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ''))
        else:
            q = p.lower()
            rank = 0 if q.startswith(('alpha', 'a')) else 0.5 if q.startswith(('beta', 'b')) else 1 if q.startswith('rc') else 1.5
            num = int(re.sub(r'\D', '', q) or 0)
            out.append((1, rank, num))
    out.append((1.75, 0, 0))  # release > qualifier ("1.0" > "1.0-rc01")
    return out


class Poms:
    def __init__(self, repo):
        self.repo = repo
        self.cache = {}

    def path(self, g, a, v):
        return os.path.join(self.repo, g.replace('.', '/'), a, v, f'{a}-{v}.pom')

    def load(self, g, a, v):
        key = (g, a, v)
        if key in self.cache:
            return self.cache[key]
        p = self.path(g, a, v)
        if not os.path.exists(p):
            subprocess.run(['mvn', '-B', '-q', f'-Dmaven.repo.local={self.repo}', 'dependency:get',
                            f'-Dartifact={g}:{a}:{v}:pom', '-Dtransitive=false'],
                           stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
        if not os.path.exists(p):
            sys.exit(f'cannot get pom {g}:{a}:{v} (not served?) - pin another version with -p {g}:{a}:VERSION')
        root = ET.parse(p).getroot()
        for el in root.iter():  # poms written without the POM namespace
            if isinstance(el.tag, str) and not el.tag.startswith('{'):
                el.tag = NS + el.tag

        def t(el, name, d=None):
            x = el.find(NS + name)
            return x.text.strip() if x is not None and x.text else d

        props = {}
        parent = root.find(NS + 'parent')
        pinfo = None
        if parent is not None:
            pinfo = self.load(t(parent, 'groupId'), t(parent, 'artifactId'), t(parent, 'version'))
            props.update(pinfo['props'])
        pg = t(root, 'groupId') or t(parent, 'groupId')
        pv = t(root, 'version') or t(parent, 'version')
        pe = root.find(NS + 'properties')
        if pe is not None:
            for c in pe:
                props[c.tag.replace(NS, '')] = (c.text or '').strip()
        props.update({'project.groupId': pg, 'project.version': pv, 'pom.version': pv,
                      'version': pv, 'project.parent.version': t(parent, 'version') if parent is not None else pv})

        def sub(s):
            for _ in range(5):
                if s and '${' in s:
                    s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
            return s

        mgmt = dict(pinfo['mgmt']) if pinfo else {}
        dm = root.find(NS + 'dependencyManagement')
        if dm is not None:
            for d in dm.iter(NS + 'dependency'):
                mgmt[(sub(t(d, 'groupId')), sub(t(d, 'artifactId')))] = sub(t(d, 'version'))
        deps = []
        ds = root.find(NS + 'dependencies')
        if ds is not None:
            for d in ds.findall(NS + 'dependency'):
                dg, da = sub(t(d, 'groupId')), sub(t(d, 'artifactId'))
                dv = sub(t(d, 'version')) or mgmt.get((dg, da))
                scope = t(d, 'scope', 'compile')
                if scope not in ('compile', 'runtime') or t(d, 'optional') == 'true':
                    continue
                if dv and dv.startswith('['):  # [1.0] or [1.0,2.0)
                    dv = dv.strip('[]()').split(',')[0]
                excl = set()
                for e in d.iter(NS + 'exclusion'):
                    excl.add((t(e, 'groupId'), t(e, 'artifactId')))
                deps.append((dg, da, dv, excl))
        info = {'packaging': t(root, 'packaging', 'jar'), 'deps': deps, 'props': props, 'mgmt': mgmt}
        self.cache[key] = info
        return info


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('-r', '--repo', default=os.path.expanduser('~/.m2/repository'))
    ap.add_argument('-p', '--pin', action='append', default=[])
    ap.add_argument('-x', '--exclude', action='append', default=[])
    ap.add_argument('-s', '--scope', default=None)
    ap.add_argument('--pom', help='rewrite the block between the generated-list markers of this pom instead of printing')
    ap.add_argument('roots', nargs='+')
    o = ap.parse_args()
    poms = Poms(o.repo)
    pins = {tuple(p.split(':')[:2]): p.split(':')[2] for p in o.pin}
    excl = [tuple(x.split(':')) for x in o.exclude]

    def excluded(g, a, extra=()):
        for eg, ea in list(excl) + list(extra):
            if eg in (g, '*') and ea in (a, '*'):
                return True
        return False

    roots = [tuple(r.split(':')) for r in o.roots]
    sel = {}
    for _ in range(50):
        req = defaultdict(set)
        seen = set()
        stack = [(g, a, v, frozenset()) for g, a, v in roots]
        for g, a, v in roots:
            req[(g, a)].add(v)
        while stack:
            g, a, v, ex = stack.pop()
            v = pins.get((g, a)) or sel.get((g, a)) or v
            if (g, a, v, ex) in seen:
                continue
            seen.add((g, a, v, ex))
            for dg, da, dv, dex in poms.load(g, a, v)['deps']:
                if excluded(dg, da, ex) or dv is None:
                    continue
                req[(dg, da)].add(dv)
                stack.append((dg, da, dv, frozenset(ex | dex)))
        new = {ga: pins.get(ga) or max(vs, key=vkey) for ga, vs in req.items()}
        if new == sel:
            break
        sel = new
    for ga, v in pins.items():
        if ga in req and vkey(max(req[ga], key=vkey)) > vkey(v):
            sys.stderr.write(f'warning: {ga[0]}:{ga[1]} pinned to {v}, below requested {max(req[ga], key=vkey)}\n')
    # order: consumers before their dependencies (aapt: the first -S wins on duplicates)
    edges = defaultdict(list)
    for (g, a), v in sel.items():
        for dg, da, dv, dex in poms.load(g, a, v)['deps']:
            if (dg, da) in sel and not excluded(dg, da):
                edges[(g, a)].append((dg, da))
    order, state = [], {}

    def visit(n):
        if state.get(n):
            return
        state[n] = 1
        for m in sorted(edges[n]):
            visit(m)
        order.append(n)
    for g, a, v in roots:
        visit((g, a))
    for n in sorted(sel):
        visit(n)
    order.reverse()
    scope = f'\n      <scope>{o.scope}</scope>' if o.scope else ''
    out = []
    print = out.append
    for (g, a) in order:
        v = sel[(g, a)]
        pk = poms.load(g, a, v)['packaging']
        typ = 'aar' if pk == 'aar' else 'jar'
        asked = ', '.join(sorted(req[(g, a)], key=vkey))
        print(f'''    <dependency> <!-- requested: {asked} -->
      <groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{typ}</type>{scope}
      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>
    </dependency>''')
    text = '\n'.join(out) + '\n'
    if o.pom:
        pom = open(o.pom).read()
        start = pom.index('\n', pom.index('===== flattened Android library closure')) + 1
        end = pom.rindex('\n', 0, pom.index('===== end of generated list')) + 1
        open(o.pom, 'w').write(pom[:start] + text + pom[end:])
        sys.stderr.write(f'{o.pom}: {len(order)} dependencies written\n')
    else:
        sys.stdout.write(text)


if __name__ == '__main__':
    main()
