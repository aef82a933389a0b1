"""Edits an unpacked AAR's res/ so that Debian's aapt (v1, framework API 29) links it."""
import os, re, sys

res = sys.argv[1]
for base, _, names in os.walk(res):
    for name in names:
        if not name.endswith(".xml"):
            continue
        path = os.path.join(base, name)
        text = open(path, encoding="utf-8").read()
        new = text
        if os.path.basename(base).startswith("values"):
            new = re.sub(r'<id name=', '<item type="id" name=', new)
            new = re.sub(r'<item type="id" name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<attr\b[^>]*name="android:[^"]*"[^>]*>',
                         lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), new)
            new = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', new)
        if os.path.basename(base).startswith("layout"):
            new = new.replace('="@id/', '="@+id/')
        if new != text:
            open(path, "w", encoding="utf-8").write(new)
