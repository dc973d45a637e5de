#!/usr/bin/env python3
"""Development aid for the list of first-commit files left out of the build.

build/sources.py PATH...        brings the given files or folders (relative to src/main/java) in
build/sources.py --out PATH...  puts them back out
build/sources.py --merge        (after a git merge conflict in the list) a file is in where either side has it in
It rewrites the <excludes> of pom.xml so that they name exactly what stays out, folders as 'dir/**'."""
import os, re, subprocess, sys

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
root = os.path.join(base, 'src/main/java')
pom = os.path.join(base, 'pom.xml')
text = open(pom).read()
block = re.compile(r'(<excludes>\n)(.*?)(\n\s*</excludes>)', re.S)
allf = sorted(os.path.relpath(os.path.join(d, f), root)
              for d, _, fs in os.walk(root) for f in fs if f.endswith(('.java', '.kt')))
# only first-commit files are ever left out; files written since are always in
first_rev = subprocess.run(['git', '-C', base, 'rev-list', '--max-parents=0', 'HEAD'],
                           capture_output=True, text=True, check=True).stdout.split()[-1]
first = set(os.path.relpath(f, 'src/main/java') for f in subprocess.run(
    ['git', '-C', base, 'ls-tree', '-r', '--name-only', first_rev, 'src/main/java'],
    capture_output=True, text=True, check=True).stdout.split())

def excluded(f, pats):
    return any(f.startswith(p[:-2]) if p.endswith('/**') else f == p for p in pats)

def patterns_of(pom_text):
    return re.findall(r'<exclude>(.*?)</exclude>', block.search(pom_text).group(2))

args = [a.rstrip('/') for a in sys.argv[1:] if not a.startswith('--')]
if '--merge' in sys.argv:
    sides = []
    for stage in (':2:pom.xml', ':3:pom.xml'):
        side = subprocess.run(['git', '-C', base, 'show', stage], capture_output=True, text=True, check=True).stdout
        sides.append(patterns_of(side))
    inc = set(f for f in allf if any(not excluded(f, pats) for pats in sides))
    text = re.sub(r'<<<<<<<.*?\n(.*?)=======\n.*?>>>>>>>[^\n]*\n', r'\1', text, flags=re.S)
else:
    cur = patterns_of(text)
    inc = set(f for f in allf if not excluded(f, cur))
    under = lambda f, a: f == a or f.startswith(a + '/')
    for f in allf:
        if any(under(f, a) for a in args):
            (inc.discard if '--out' in sys.argv else inc.add)(f)

inc |= set(f for f in allf if f not in first)
pats = []
def walk(rel):
    for name in sorted(os.listdir(os.path.join(root, rel))):
        r = os.path.join(rel, name) if rel else name
        if os.path.isdir(os.path.join(root, r)):
            if not any(f in inc for f in allf if f.startswith(r + '/')):
                pats.append(r + '/**')
            else:
                walk(r)
        elif name.endswith(('.java', '.kt')) and r not in inc:
            pats.append(r)
walk('')
m = block.search(text)
body = '\n'.join('                <exclude>%s</exclude>' % p for p in pats)
text = text[:m.start(2)] + body + text[m.end(2):]
open(pom, 'w').write(text)
print(len(inc & first), 'first-commit files in,', len(first - inc), 'out,', len(pats), 'patterns')
