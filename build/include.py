"""Copies the source tree to the build's source folder, less the paths and globs of the exclude list.

A line of the list is a path or glob relative to the source tree; `dir/**` takes a whole folder;
blank lines and lines starting with # are skipped. Files already up to date are left alone."""
import fnmatch, os, shutil, sys

src, listing, dest = sys.argv[1:4]
exact, globs = set(), []
for line in open(listing, encoding="utf-8"):
    line = line.strip()
    if not line or line.startswith("#"):
        continue
    if any(c in line for c in "*?["):
        globs.append(line)
    else:
        exact.add(line)


def excluded(rel):
    if rel in exact:
        return True
    for g in globs:
        if g.endswith("/**") and rel.startswith(g[:-2]):
            return True
        if fnmatch.fnmatchcase(rel, g):
            return True
    return False


wanted = set()
for base, _, names in os.walk(src):
    for name in names:
        rel = os.path.relpath(os.path.join(base, name), src)
        if not excluded(rel):
            wanted.add(rel)
for base, _, names in os.walk(dest):
    for name in names:
        rel = os.path.relpath(os.path.join(base, name), dest)
        if rel not in wanted:
            os.remove(os.path.join(base, name))
for rel in wanted:
    a, b = os.path.join(src, rel), os.path.join(dest, rel)
    if os.path.exists(b) and os.path.getmtime(b) >= os.path.getmtime(a) and os.path.getsize(a) == os.path.getsize(b):
        continue
    os.makedirs(os.path.dirname(b), exist_ok=True)
    shutil.copy2(a, b)
